/*
 * Marker type shared by the operations list entries, letting headers and tasks mix.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.model

interface OperationTask
