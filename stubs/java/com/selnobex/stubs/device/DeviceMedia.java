// Stand-in for the USB storage device: its media service. It reads a file's metadata (EXIF through metadata-extractor)
// and makes 116x116 and 512x512 JPEG thumbnails of images into internal/.thumbnails, served over WebDAV.
package com.selnobex.stubs.device;

import com.drew.imaging.ImageMetadataReader;
import com.drew.lang.GeoLocation;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.drew.metadata.exif.ExifSubIFDDirectory;
import com.drew.metadata.exif.GpsDirectory;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static com.selnobex.stubs.device.DeviceStandIn.Failure;
import static com.selnobex.stubs.device.DeviceStandIn.map;

final class DeviceMedia {

    static final String THUMBNAILS = ".thumbnails";
    private static final int[] SIZES = {116, 512};

    private final DeviceState state;
    private final Map<String, Map<String, Object>> byId = new ConcurrentHashMap<>();

    DeviceMedia(DeviceState state) {
        this.state = state;
    }

    Map<String, Object> byId(String genId) {
        return byId.get(genId);
    }

    /** The Metadata of the file at {@code filePath} (below /dav), with its thumbnails made on the way. */
    Map<String, Object> metadata(String filePath) throws Failure {
        File file = filePath == null ? null : state.resolve(filePath);
        if (file == null || !file.isFile()) {
            throw new Failure(404, 2020, "No such file: " + filePath);
        }
        String genId = UUID.nameUUIDFromBytes((state.davPath(file) + "|" + file.length() + "|" + file.lastModified())
                .getBytes(StandardCharsets.UTF_8)).toString();
        Map<String, Object> known = byId.get(genId);
        if (known != null) {
            return known;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String contentType = DeviceWebDav.contentType(file);
        String mediaType = contentType.substring(0, contentType.indexOf('/'));
        Map<String, Object> json = map("location", "/api/v1/media/metadata/" + genId, "progress", 100, "status", "done", "errorCode", 0,
                "fileName", name, "fileExtension", dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT),
                "mediaType", mediaType, "fileSize", file.length(), "modificationDate", state.iso(file.lastModified()));
        BufferedImage image = null;
        if ("image".equals(mediaType)) {
            readExif(file, json);
            try {
                image = ImageIO.read(file);
            } catch (IOException | RuntimeException ignored) {
                // not an image ImageIO reads (HEIC, RAW, broken file): no size and no thumbnails
            }
        }
        if (image != null) {
            json.put("width", image.getWidth());
            json.put("height", image.getHeight());
            json.put("pixelSize", image.getWidth() + "x" + image.getHeight());
            json.put("imageColorSpace", image.getColorModel().getColorSpace().getType() == java.awt.color.ColorSpace.TYPE_GRAY ? "gray" : "sRGB");
        }
        json.put("thumbnails", thumbnails(genId, image));
        byId.put(genId, json);
        return json;
    }

    private Map<String, Object> thumbnails(String genId, BufferedImage image) {
        DeviceState.Vol internal = state.internalVolume();
        List<Map<String, Object>> list = new ArrayList<>();
        if (image == null || internal == null) {
            return map("location", "/api/v1/media/thumbnails/" + genId, "progress", 0,
                    "status", image == null ? "none" : "error", "errorCode", image == null ? 0 : 8, "thumbnails", list);
        }
        File folder = new File(internal.dir, THUMBNAILS);
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Cannot create " + folder);
            }
            for (int size : SIZES) {
                File thumbnail = new File(folder, genId + "_" + size + "x" + size + ".jpg");
                if (!thumbnail.isFile()) {
                    ImageIO.write(scale(image, size), "jpg", thumbnail);
                }
                // The app drops "/media" and puts the WebDAV root in front, giving /dav/internal/.thumbnails/...
                list.add(map("size", size + "x" + size, "path", "/media" + state.davPath(thumbnail)));
            }
        } catch (IOException e) {
            state.log("thumbnail failed: " + e);
            return map("location", "/api/v1/media/thumbnails/" + genId, "progress", 0, "status", "error", "errorCode", 4001, "thumbnails", list);
        }
        return map("location", "/api/v1/media/thumbnails/" + genId, "progress", 100, "status", "done", "errorCode", 0, "thumbnails", list);
    }

    /** Fits the image into a size x size box, keeping its proportions, as an RGB image. */
    private static BufferedImage scale(BufferedImage image, int size) {
        double factor = Math.min(1.0, Math.min((double) size / image.getWidth(), (double) size / image.getHeight()));
        int width = Math.max(1, (int) Math.round(image.getWidth() * factor));
        int height = Math.max(1, (int) Math.round(image.getHeight() * factor));
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(image, 0, 0, width, height, java.awt.Color.WHITE, null);
        graphics.dispose();
        return scaled;
    }

    private void readExif(File file, Map<String, Object> json) {
        Metadata metadata;
        try {
            metadata = ImageMetadataReader.readMetadata(file);
        } catch (Exception e) {
            return;
        }
        Directory ifd0 = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
        Directory sub = metadata.getFirstDirectoryOfType(ExifSubIFDDirectory.class);
        GpsDirectory gps = metadata.getFirstDirectoryOfType(GpsDirectory.class);
        if (ifd0 != null) {
            put(json, "exifMake", ifd0.getString(ExifIFD0Directory.TAG_MAKE));
            put(json, "exifModel", ifd0.getString(ExifIFD0Directory.TAG_MODEL));
            put(json, "exifSoftware", ifd0.getString(ExifIFD0Directory.TAG_SOFTWARE));
            Integer orientation = ifd0.getInteger(ExifIFD0Directory.TAG_ORIENTATION);
            if (orientation != null) {
                json.put("exifOrientation", orientation);
                String text = orientation == 6 ? "right-top" : orientation == 3 ? "bottom-right" : orientation == 8 ? "left-bottom" : orientation == 1 ? "top-left" : null;
                put(json, "exifOrientationText", text);
                put(json, "orientationText", text);
            }
            put(json, "exifResolutionUnit", ifd0.getInteger(ExifIFD0Directory.TAG_RESOLUTION_UNIT));
            put(json, "exifResolutionUnitText", ifd0.getDescription(ExifIFD0Directory.TAG_RESOLUTION_UNIT));
        }
        if (sub != null) {
            put(json, "exifVersion", sub.getDescription(ExifSubIFDDirectory.TAG_EXIF_VERSION));
            // EXIF's local time, in the form of modificationDate (read as UTC, so the clock reads the same)
            java.util.Date taken = sub.getDate(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL);
            put(json, "dateTaken", taken == null ? null : state.iso(taken.getTime()));
            put(json, "exifFNumber", sub.getDoubleObject(ExifSubIFDDirectory.TAG_FNUMBER));
            put(json, "exifFocalLength", sub.getDescription(ExifSubIFDDirectory.TAG_FOCAL_LENGTH));
            put(json, "exifFocalLengthIn35mmFilm", sub.getInteger(ExifSubIFDDirectory.TAG_35MM_FILM_EQUIV_FOCAL_LENGTH));
            put(json, "exifFlash", sub.getInteger(ExifSubIFDDirectory.TAG_FLASH));
            put(json, "exifFlashText", sub.getDescription(ExifSubIFDDirectory.TAG_FLASH));
            put(json, "exifISOSpeedRatings", sub.getInteger(ExifSubIFDDirectory.TAG_ISO_EQUIVALENT));
            put(json, "exifExposureTime", sub.getDoubleObject(ExifSubIFDDirectory.TAG_EXPOSURE_TIME));
            put(json, "exifExposureBias", sub.getDescription(ExifSubIFDDirectory.TAG_EXPOSURE_BIAS));
            put(json, "exifExposureMode", sub.getInteger(ExifSubIFDDirectory.TAG_EXPOSURE_MODE));
            put(json, "exifExposureModeText", sub.getDescription(ExifSubIFDDirectory.TAG_EXPOSURE_MODE));
            put(json, "exifExposureProgram", sub.getInteger(ExifSubIFDDirectory.TAG_EXPOSURE_PROGRAM));
            put(json, "exifExposureProgramText", sub.getDescription(ExifSubIFDDirectory.TAG_EXPOSURE_PROGRAM));
            put(json, "exifShutterSpeed", sub.getDescription(ExifSubIFDDirectory.TAG_SHUTTER_SPEED));
            put(json, "exifMeteringMode", sub.getInteger(ExifSubIFDDirectory.TAG_METERING_MODE));
            put(json, "exifMeteringModeText", sub.getDescription(ExifSubIFDDirectory.TAG_METERING_MODE));
            put(json, "exifWhiteBalance", sub.getInteger(ExifSubIFDDirectory.TAG_WHITE_BALANCE_MODE));
            put(json, "exifWhiteBalanceText", sub.getDescription(ExifSubIFDDirectory.TAG_WHITE_BALANCE_MODE));
            put(json, "exifSceneCaptureType", sub.getInteger(ExifSubIFDDirectory.TAG_SCENE_CAPTURE_TYPE));
            put(json, "exifSceneCaptureTypeText", sub.getDescription(ExifSubIFDDirectory.TAG_SCENE_CAPTURE_TYPE));
        }
        if (gps != null) {
            GeoLocation location = gps.getGeoLocation();
            if (location != null) {
                json.put("GPSLatitude", String.valueOf(location.getLatitude()));
                json.put("GPSLongitude", String.valueOf(location.getLongitude()));
            }
            put(json, "GPSAltitude", gps.getDescription(GpsDirectory.TAG_ALTITUDE));
            put(json, "exifGPSAltitudeRef", gps.getInteger(GpsDirectory.TAG_ALTITUDE_REF));
            put(json, "exifGPSAltitudeRefText", gps.getDescription(GpsDirectory.TAG_ALTITUDE_REF));
        }
    }

    private static void put(Map<String, Object> json, String key, Object value) {
        if (value != null) {
            json.put(key, value);
        }
    }
}
