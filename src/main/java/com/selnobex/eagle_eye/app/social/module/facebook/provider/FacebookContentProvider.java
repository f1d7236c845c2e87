/*
 * Subclasses the Facebook SDK's content provider and adds no behavior of its own.
 */
package com.selnobex.eagle_eye.app.social.module.facebook.provider;

public class FacebookContentProvider extends com.facebook.FacebookContentProvider {

}
