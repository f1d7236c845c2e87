/*
 * Classifies an OpenableSource by its type or concrete class: external versus local, removable,
 * read-only and slow. Read-only and slow checks look into FileSource volumes or VolumeDto flags,
 * and any other source class counts as writable and not slow.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;

import java.util.List;

public final class SourceUtils {

    public static boolean isExternalSource(OpenableSource source) {
        return isExternalType(source.getType());
    }

    /**
     * HUMMINGBIRD, USB and SD count as external; every other type does not.
     */
    public static boolean isExternalType(OpenableSource.Type type) {
        return type == OpenableSource.Type.HUMMINGBIRD
                || type == OpenableSource.Type.USB
                || type == OpenableSource.Type.SD;
    }

    public static boolean isLocalSource(OpenableSource source) {
        return isLocalType(source.getType());
    }

    public static boolean isLocalType(OpenableSource.Type type) {
        return type == OpenableSource.Type.LOCAL || type == OpenableSource.Type.VIRTUAL;
    }

    /**
     * Null-safe; two sources match only with the same type and equal paths, and TextUtils.equals
     * treats two null paths as equal.
     */
    public static boolean isSameSource(OpenableSource a, OpenableSource b) {
        return a != null && b != null
                && a.getType() == b.getType()
                && TextUtils.equals(a.getAbsolutePath(), b.getAbsolutePath());
    }

    public static boolean isRemovableSource(OpenableSource source){
        return source != null && (source.getType() == OpenableSource.Type.SD || source.getType() == OpenableSource.Type.USB);
    }

    /**
     * Only SD and USB sources are checked, and a read-only one raises FileOperationException with
     * READ_ONLY; every other type passes without inspection.
     */
    public static void checkNotReadOnly(OpenableSource source) throws FileOperationException {
        if (source.getType() == OpenableSource.Type.SD || source.getType() == OpenableSource.Type.USB) {
            boolean readonly = false;
            if (source instanceof FileSource) {
                // Only the first volume decides, and a null or empty volume list counts as
                // writable.
                List<VolumeDto> volumes = ((FileSource) source).getVolumes();
                if (volumes != null && !volumes.isEmpty()) {
                    readonly = volumes.get(0).isReadOnly();
                }
            } else if (source instanceof VolumeDto) {
                readonly = ((VolumeDto) source).isReadOnly();
            }
            if (readonly)
                throw new FileOperationException(FileOperationException.READ_ONLY);
        }
    }

    public static boolean isSlowSource(OpenableSource source) {
        return (source instanceof FileSource && ((FileSource) source).isSlowDevice())
                || (source instanceof VolumeDto && ((VolumeDto) source).isSlowDevice());
    }
}
