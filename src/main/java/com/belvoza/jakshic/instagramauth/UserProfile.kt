/*
 * Holds one fetched user profile with its nested counts; only userName can be read from outside
 * the class.
 */
package com.belvoza.jakshic.instagramauth

class UserProfile(
  private val id: String,
  val userName: String,
  private val fullName: String,
  private val photoUrl: String,
  private val bio: String,
  private val website: String,
  private val isPrivate: Boolean,
  private val counts: Counts
) {
  class Counts(private val mediaCount: Int, private val followers: Int, private val following: Int)
}
