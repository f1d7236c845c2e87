/*
 * Empty marker whose presence under resourcetype flags a WebDAV collection.
 */
package com.selnobex.eagle_eye.app.data.webdav.model

class Collection
