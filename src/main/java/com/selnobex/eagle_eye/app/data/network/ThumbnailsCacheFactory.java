/*
 * Dagger factory for ThumbnailsCache with no dependencies. create returns one shared factory
 * instance, but each get or provideInstance call constructs a new, empty cache.
 */
package com.selnobex.eagle_eye.app.data.network;

public final class ThumbnailsCacheFactory implements dagger.internal.Factory<ThumbnailsCache> {
 private static final ThumbnailsCacheFactory instance = new ThumbnailsCacheFactory();

  @Override
  public ThumbnailsCache get() {
    return provide();
  }

  public ThumbnailsCache provide() {
    return provideInstance();
  }

  public static ThumbnailsCache provideInstance() {
    return new ThumbnailsCache();
  }

  public static ThumbnailsCacheFactory create() {
    return instance;
  }
}
