/*
 * Declares copy(); covariant T lets a Copyable of a subtype serve where a Copyable of its
 * supertype is expected.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

interface Copyable<out T> {
    fun copy(): T
}
