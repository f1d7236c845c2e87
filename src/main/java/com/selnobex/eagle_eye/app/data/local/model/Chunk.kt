/*
 * Pairs a byte array with a mutable length; equality and hashing use array contents, not array
 * identity.
 */
package com.selnobex.eagle_eye.app.data.local.model

data class Chunk(val bytes: ByteArray, var len: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Chunk

        // Whole arrays are compared, including any bytes past len.
        if (!bytes.contentEquals(other.bytes)) return false
        if (len != other.len) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bytes.contentHashCode()
        result = 31 * result + len
        return result
    }
}
