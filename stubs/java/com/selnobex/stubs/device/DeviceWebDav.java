// Stand-in for the USB storage device: its WebDAV file access under /dav (PROPFIND depth 0/1, GET/HEAD with ranges,
// PUT, MKCOL, DELETE, MOVE, COPY, OPTIONS), working on the files of the served folder.
package com.selnobex.stubs.device;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class DeviceWebDav {

    private static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH).withZone(ZoneOffset.UTC);
    private static final Set<String> ALL_PROPS = new LinkedHashSet<>(Arrays.asList(
            "displayname", "resourcetype", "getcontentlength", "getlastmodified", "getcontenttype", "getetag", "creationdate"));
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final DeviceState state;

    DeviceWebDav(DeviceState state) {
        this.state = state;
    }

    /** Handles a request for {@code path}, the decoded path below /dav. Returns the status sent. */
    int handle(HttpExchange exchange, String path) throws IOException {
        File file = state.resolve(path);
        if (file == null) {
            return status(exchange, 403);
        }
        switch (exchange.getRequestMethod()) {
            case "OPTIONS":
                exchange.getResponseHeaders().set("DAV", "1");
                exchange.getResponseHeaders().set("Allow", "OPTIONS, PROPFIND, GET, HEAD, PUT, MKCOL, DELETE, MOVE, COPY");
                return status(exchange, 200);
            case "PROPFIND":
                return propFind(exchange, file);
            case "GET":
            case "HEAD":
                return get(exchange, file);
            case "PUT":
                return put(exchange, file);
            case "MKCOL":
                return mkcol(exchange, file);
            case "DELETE":
                return delete(exchange, file);
            case "MOVE":
            case "COPY":
                return moveOrCopy(exchange, file, "MOVE".equals(exchange.getRequestMethod()));
            default:
                return status(exchange, 405);
        }
    }

    private static int status(HttpExchange exchange, int status) throws IOException {
        return DeviceStandIn.sendBytes(exchange, status, new byte[0]);
    }

    // ---- PROPFIND ----

    private int propFind(HttpExchange exchange, File file) throws IOException {
        Set<String> wanted = requestedProps(exchange.getRequestBody().readAllBytes());
        if (wanted == null) {
            return status(exchange, 400);
        }
        String depthHeader = exchange.getRequestHeaders().getFirst("Depth");
        String depth = depthHeader == null ? "infinity" : depthHeader.trim();
        if (!depth.equals("0") && !depth.equals("1")) {
            return status(exchange, 403); // propfind-finite-depth
        }
        if (!file.exists()) {
            return status(exchange, 404);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
        exchange.sendResponseHeaders(207, 0);
        try (Writer out = new OutputStreamWriter(exchange.getResponseBody(), StandardCharsets.UTF_8)) {
            out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<D:multistatus xmlns:D=\"DAV:\">");
            writeResponse(out, file, wanted);
            if (depth.equals("1") && file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    Arrays.sort(children);
                    for (File child : children) {
                        writeResponse(out, child, wanted);
                    }
                }
            }
            out.write("</D:multistatus>\n");
        }
        return 207;
    }

    /** The DAV: property names a PROPFIND body asks for; all known ones for allprop or no body; null for a bad body. */
    private static Set<String> requestedProps(byte[] body) {
        if (body.length == 0) {
            return ALL_PROPS;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            NodeList props = document.getElementsByTagNameNS("DAV:", "prop");
            if (props.getLength() == 0) {
                return ALL_PROPS;
            }
            Set<String> names = new LinkedHashSet<>();
            for (Node child = props.item(0).getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element && "DAV:".equals(child.getNamespaceURI())) {
                    names.add(child.getLocalName());
                }
            }
            return names;
        } catch (Exception e) {
            return null;
        }
    }

    private void writeResponse(Writer out, File file, Set<String> wanted) throws IOException {
        boolean directory = file.isDirectory();
        String davPath = state.davPath(file);
        String href = DeviceStandIn.encodePath(DeviceState.DAV + davPath + (directory && !davPath.endsWith("/") ? "/" : ""));
        String name = file.equals(state.root) ? state.deviceName() : file.getName();
        StringBuilder props = new StringBuilder();
        for (String prop : wanted) {
            switch (prop) {
                case "displayname":
                    props.append("<D:displayname>").append(xml(name)).append("</D:displayname>");
                    break;
                case "resourcetype":
                    props.append(directory ? "<D:resourcetype><D:collection/></D:resourcetype>" : "<D:resourcetype/>");
                    break;
                case "getcontentlength":
                    if (!directory) {
                        props.append("<D:getcontentlength>").append(file.length()).append("</D:getcontentlength>");
                    }
                    break;
                case "getlastmodified":
                    props.append("<D:getlastmodified>").append(HTTP_DATE.format(Instant.ofEpochMilli(file.lastModified()))).append("</D:getlastmodified>");
                    break;
                case "getcontenttype":
                    if (!directory) {
                        props.append("<D:getcontenttype>").append(xml(contentType(file))).append("</D:getcontenttype>");
                    }
                    break;
                case "getetag":
                    props.append("<D:getetag>").append(etag(file)).append("</D:getetag>");
                    break;
                case "creationdate":
                    props.append("<D:creationdate>").append(created(file)).append("</D:creationdate>");
                    break;
                default:
                    break;
            }
        }
        out.write("<D:response><D:href>" + xml(href) + "</D:href><D:propstat><D:prop>" + props
                + "</D:prop><D:status>HTTP/1.1 200 OK</D:status></D:propstat></D:response>\n");
    }

    private static String created(File file) {
        try {
            BasicFileAttributes attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
            return DateTimeFormatter.ISO_INSTANT.format(attributes.creationTime().toInstant().with(java.time.temporal.ChronoField.NANO_OF_SECOND, 0));
        } catch (IOException e) {
            return DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochSecond(file.lastModified() / 1000));
        }
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String etag(File file) {
        return "\"" + Long.toHexString(file.lastModified()) + "-" + Long.toHexString(file.length()) + "\"";
    }

    static String contentType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null) {
            String lower = file.getName().toLowerCase(Locale.ROOT);
            type = lower.endsWith(".mp4") || lower.endsWith(".m4v") ? "video/mp4"
                    : lower.endsWith(".mov") ? "video/quicktime"
                    : lower.endsWith(".heic") ? "image/heic"
                    : "application/octet-stream";
        }
        return type;
    }

    /** Bytes a second a file is read out at (0: as fast as the disk gives them), as a real device's disk and link allow. */
    static volatile long readRate;

    // ---- GET / HEAD ----

    private int get(HttpExchange exchange, File file) throws IOException {
        if (file.isDirectory()) {
            return status(exchange, 405);
        }
        if (!file.isFile()) {
            return status(exchange, 404);
        }
        long length = file.length();
        long start = 0;
        long end = length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range.trim());
        if (matcher != null && matcher.matches() && !(matcher.group(1).isEmpty() && matcher.group(2).isEmpty())) {
            if (matcher.group(1).isEmpty()) {
                start = Math.max(0, length - Long.parseLong(matcher.group(2)));
            } else {
                start = Long.parseLong(matcher.group(1));
                if (!matcher.group(2).isEmpty()) {
                    end = Math.min(end, Long.parseLong(matcher.group(2)));
                }
            }
            if (start >= length || start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                return status(exchange, 416);
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType(file));
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("ETag", etag(file));
        exchange.getResponseHeaders().set("Last-Modified", HTTP_DATE.format(Instant.ofEpochMilli(file.lastModified())));
        long count = end - start + 1;
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(count));
            exchange.sendResponseHeaders(status, -1);
            return status;
        }
        exchange.sendResponseHeaders(status, count == 0 ? -1 : count);
        if (count > 0) {
            try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
                in.seek(start);
                byte[] buffer = new byte[64 * 1024];
                long left = count;
                int read;
                while (left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                    out.write(buffer, 0, read);
                    left -= read;
                    if (readRate > 0) {
                        try {
                            Thread.sleep(read * 1000L / readRate);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return status;
                        }
                    }
                }
            }
        }
        return status;
    }

    // ---- PUT / MKCOL / DELETE ----

    private int put(HttpExchange exchange, File file) throws IOException {
        if (file.isDirectory()) {
            return status(exchange, 405);
        }
        File parent = file.getParentFile();
        if (parent == null || !parent.isDirectory()) {
            return status(exchange, 409);
        }
        if (isMountPoint(file) || !parent.canWrite() || (file.exists() && !file.canWrite())) {
            return status(exchange, 403);
        }
        String length = exchange.getRequestHeaders().getFirst("Content-Length");
        if (length != null && Long.parseLong(length.trim()) > parent.getUsableSpace()) {
            exchange.getResponseHeaders().set("Connection", "close");
            return status(exchange, 507);
        }
        boolean existed = file.exists();
        // The body is written beside the device's folders and moved over the file in one rename,
        // so a reader sees the old or the new file, never none or a part
        Path part = Files.createTempFile(state.root.toPath(), ".put-", ".part");
        try (InputStream in = exchange.getRequestBody()) {
            Files.copy(in, part, StandardCopyOption.REPLACE_EXISTING);
            Files.move(part, file.toPath(), StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            Files.deleteIfExists(part);
            boolean full = parent.getUsableSpace() == 0 || String.valueOf(e.getMessage()).contains("No space");
            return status(exchange, full ? 507 : 500);
        }
        return status(exchange, existed ? 204 : 201);
    }

    private int mkcol(HttpExchange exchange, File file) throws IOException {
        if (exchange.getRequestBody().readAllBytes().length > 0) {
            return status(exchange, 415);
        }
        if (file.exists()) {
            return status(exchange, 405);
        }
        File parent = file.getParentFile();
        if (parent == null || !parent.isDirectory()) {
            return status(exchange, 409);
        }
        if (isMountPoint(file)) {
            return status(exchange, 403);
        }
        return status(exchange, file.mkdir() ? 201 : 403);
    }

    private int delete(HttpExchange exchange, File file) throws IOException {
        if (!file.exists()) {
            return status(exchange, 404);
        }
        if (isMountPoint(file)) {
            return status(exchange, 403);
        }
        try {
            deleteTree(file.toPath());
        } catch (IOException e) {
            return status(exchange, 403);
        }
        return status(exchange, 204);
    }

    /** The root, /internal, /external and each drive's folder belong to the device and are not changed over WebDAV. */
    private boolean isMountPoint(File file) {
        File parent = file.getParentFile();
        return file.equals(state.root) || state.root.equals(parent)
                || (parent != null && parent.equals(new File(state.root, DeviceState.EXTERNAL)));
    }

    static void deleteTree(Path path) throws IOException {
        if (!Files.exists(path, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
            return;
        }
        Files.walkFileTree(path, new SimpleFileVisitor<Path>() {
            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attributes) throws IOException {
                Files.delete(file);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult postVisitDirectory(Path dir, IOException error) throws IOException {
                if (error != null) {
                    throw error;
                }
                Files.delete(dir);
                return FileVisitResult.CONTINUE;
            }
        });
    }

    // ---- MOVE / COPY ----

    private int moveOrCopy(HttpExchange exchange, File source, boolean move) throws IOException {
        String destinationHeader = exchange.getRequestHeaders().getFirst("Destination");
        if (destinationHeader == null) {
            return status(exchange, 400);
        }
        String rawPath;
        try {
            rawPath = URI.create(destinationHeader.trim()).getRawPath();
        } catch (IllegalArgumentException e) {
            return status(exchange, 400);
        }
        if (rawPath == null || !(rawPath.equals(DeviceState.DAV) || rawPath.startsWith(DeviceState.DAV + "/"))) {
            return status(exchange, 502);
        }
        File target = state.resolve(DeviceStandIn.decodePath(rawPath.substring(DeviceState.DAV.length())));
        if (!source.exists()) {
            return status(exchange, 404);
        }
        if (target == null || target.equals(source) || target.toPath().startsWith(source.toPath())
                || isMountPoint(target) || (move && isMountPoint(source))) {
            return status(exchange, 403);
        }
        File parent = target.getParentFile();
        if (parent == null || !parent.isDirectory()) {
            return status(exchange, 409);
        }
        boolean overwrite = !"F".equalsIgnoreCase(String.valueOf(exchange.getRequestHeaders().getFirst("Overwrite")).trim());
        boolean existed = target.exists();
        if (existed && !overwrite) {
            return status(exchange, 412);
        }
        try {
            // A file moved over a file replaces it in one rename, so a reader sees the old or the new file
            if (existed && !(move && source.isFile() && target.isFile())) {
                deleteTree(target.toPath());
            }
            if (move) {
                try {
                    Files.move(source.toPath(), target.toPath(), StandardCopyOption.ATOMIC_MOVE);
                } catch (IOException e) {
                    deleteTree(target.toPath());
                    copyTree(source.toPath(), target.toPath(), true);
                    deleteTree(source.toPath());
                }
            } else {
                boolean shallow = "0".equals(String.valueOf(exchange.getRequestHeaders().getFirst("Depth")).trim());
                copyTree(source.toPath(), target.toPath(), !shallow);
            }
        } catch (IOException e) {
            boolean full = parent.getUsableSpace() == 0 || String.valueOf(e.getMessage()).contains("No space");
            return status(exchange, full ? 507 : 403);
        }
        return status(exchange, existed ? 204 : 201);
    }

    private static void copyTree(Path source, Path target, boolean deep) throws IOException {
        if (!Files.isDirectory(source)) {
            Files.copy(source, target, StandardCopyOption.COPY_ATTRIBUTES);
            return;
        }
        if (!deep) {
            Files.createDirectory(target);
            return;
        }
        Files.walkFileTree(source, new SimpleFileVisitor<Path>() {
            @Override
            public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attributes) throws IOException {
                Files.createDirectory(target.resolve(source.relativize(dir)));
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attributes) throws IOException {
                Files.copy(file, target.resolve(source.relativize(file)), StandardCopyOption.COPY_ATTRIBUTES);
                return FileVisitResult.CONTINUE;
            }
        });
    }
}
