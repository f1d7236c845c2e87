/*
 * Maps between a server Thumbnail, which holds a relative path and a size, and a FileEntityMeta,
 * which holds a full URI and a size. The forward direction drops the /media segment and prefixes
 * the configured domain. The reverse direction takes the URI's path back, and both directions map
 * the size enums by constant.
 */
package com.selnobex.eagle_eye.app.domain.model.converter;

import android.net.Uri;

import com.selnobex.eagle_eye.app.data.network.response.control_api.media.Thumbnail;
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta;

public class ThumbnailConverter extends Converter<Thumbnail, FileEntityMeta> {
    private final String domain;

    public ThumbnailConverter(String domain) {
        this.domain = domain;
    }

    @Override
    protected FileEntityMeta fromBusinessNullSafe(Thumbnail business) {
        final FileEntityMeta meta = new FileEntityMeta();
        String path = business.getPath();

        if (path != null) {
            // replace removes every occurrence, so /media/thumbs/a.jpg becomes /thumbs/a.jpg
            // before domain + path forms the URI.
            path = path.replace("/media", "");
        }

        meta.setThumbnailUri(Uri.parse(domain + path));
        meta.setThumbnailSize(convertThumbnailSize(business.getSize()));

        return meta;
    }

    @Override
    protected Thumbnail fromDtoNullSafe(FileEntityMeta dto) {
        // getPath drops the scheme and host, and the /media segment removed earlier is not put
        // back.
        return new Thumbnail(convertThumbnailSize(dto.getThumbnailSize()), dto.getThumbnailUri().getPath());
    }

    private Thumbnail.Size convertThumbnailSize(FileEntityMeta.ThumbnailSize size) {
        switch (size) {
            case SMALL: return Thumbnail.Size.SMALL;
            case BIG: return Thumbnail.Size.BIG;
            // Any constant other than SMALL or BIG maps to null.
            default: return null;
        }
    }

    private FileEntityMeta.ThumbnailSize convertThumbnailSize(Thumbnail.Size size) {
        switch (size) {
            case SMALL: return FileEntityMeta.ThumbnailSize.SMALL;
            case BIG: return FileEntityMeta.ThumbnailSize.BIG;
            default: return null;
        }
    }
}
