/*
 * Declares an empty interface with no members, usable as a type tag.
 */
package com.selnobex.eagle_eye.app.presentation.common.navigation

interface Marker
