/*
 * Declares a final class with no members, constructors or behavior.
 */
package com.selnobex.eagle_eye.app.social.service;

public final class TaskStatusMapping {
}
