/*
 * Common abstract supertype for results emitted by social module operations.
 */
package com.selnobex.eagle_eye.app.social.module.common;

public abstract class BaseResult {
}
