// Stand-in for the USB storage device: its jobs. An ingest copies a drive's or card's volumes into the internal
// storage, a clone copies the internal storage onto a USB drive; both run one at a time on real files of the folder.
package com.selnobex.stubs.device;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

import static com.selnobex.stubs.device.DeviceStandIn.Failure;
import static com.selnobex.stubs.device.DeviceStandIn.map;

final class DeviceJobs {

    /** Error codes the device reports per volume (ApiErrorDto). */
    private static final int TERMINATED = 1004;
    private static final int NO_SPACE_LEFT = 1007;
    private static final int VERIFICATION_ERROR = 1010;
    private static final int FILE_ERROR = 1012;
    private static final int READ_ONLY = 1013;

    /** How long a job takes over each file it copies, on top of the copy (0 by default). */
    static volatile long fileMillis;

    private final DeviceState state;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "device-jobs");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Job> jobs = new CopyOnWriteArrayList<>();
    private final AtomicInteger lastId = new AtomicInteger();

    static final class Job {
        final String id;
        final String type;
        final DeviceState.Dev device;
        final String ref;
        final boolean incremental;
        final List<String> geolocation;
        final long requestDate;
        final List<JobVolume> volumes = new ArrayList<>();
        volatile String status = "pending";
        volatile long finishedDate;
        volatile boolean read;
        volatile boolean cancelled;
        volatile long speed;

        Job(String id, String type, DeviceState.Dev device, String ref, boolean incremental, List<String> geolocation, long requestDate) {
            this.id = id;
            this.type = type;
            this.device = device;
            this.ref = ref;
            this.incremental = incremental;
            this.geolocation = geolocation;
            this.requestDate = requestDate;
        }
    }

    static final class JobVolume {
        final String volumeId;
        final String volumeName;
        final String busyId;
        final File source;
        final File destination;
        final String destinationPath;
        volatile String status = "pending";
        volatile int errorCode;
        volatile long sizeDone;
        volatile long totalSize;
        volatile int totalElements;
        volatile int elementsDone;
        volatile boolean update;

        JobVolume(String volumeId, String volumeName, String busyId, File source, File destination, String destinationPath) {
            this.volumeId = volumeId;
            this.volumeName = volumeName;
            this.busyId = busyId;
            this.source = source;
            this.destination = destination;
            this.destinationPath = destinationPath;
        }
    }

    DeviceJobs(DeviceState state) {
        this.state = state;
    }

    void close() {
        for (Job job : jobs) {
            job.cancelled = true;
        }
        worker.shutdownNow();
    }

    /** Starts an "ingest" or "clone" job from a JobStartRequest / IngestStartRequest body. */
    Job start(String type, JsonObject request) throws Failure {
        String deviceId = DeviceStandIn.string(request, "deviceId");
        DeviceState.Dev device = deviceId == null ? null : state.findDevice(deviceId);
        if (device == null) {
            throw new Failure(404, 2, "No such device: " + deviceId);
        }
        if ("INTERNAL".equals(device.type)) {
            throw new Failure(400, 4, "The internal storage cannot be the job's device");
        }
        for (Job job : jobs) {
            if (job.device.id.equals(device.id) && !"done".equals(job.status)) {
                throw new Failure(409, 1006, "A job is already running for " + device.name);
            }
        }
        DeviceState.Vol internal = state.internalVolume();
        if (internal == null) {
            throw new Failure(400, 8, "No internal volume available");
        }
        Boolean incrementalFlag = DeviceStandIn.bool(request, "incremental");
        Map<String, Object> config = state.ingestConfig();
        boolean incremental = incrementalFlag != null ? incrementalFlag : Boolean.TRUE.equals(config.get("incremental"));
        List<String> wanted = DeviceStandIn.strings(request, "volumes");
        String stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss").withZone(ZoneOffset.UTC).format(Instant.ofEpochMilli(state.now()));

        Job job = new Job(String.valueOf(lastId.incrementAndGet()), type, device, DeviceStandIn.string(request, "ref"),
                incremental, DeviceStandIn.strings(request, "geolocation"), state.now());
        for (DeviceState.Vol vol : device.volumes) {
            if (!wanted.isEmpty() && !wanted.contains(vol.id)) {
                continue;
            }
            String folder = incremental ? vol.dir.getName()
                    : folderName(String.valueOf(config.get("folderTemplate")), vol.dir.getName(), stamp);
            File source;
            File target;
            if ("ingest".equals(type)) {
                source = vol.dir;
                target = new File(new File(internal.dir, safeName(String.valueOf(config.get("rootFolderName")))), folder);
            } else {
                source = internal.dir;
                target = new File(vol.dir, incremental ? state.deviceName() : state.deviceName() + "_" + stamp);
            }
            // a full copy goes to a folder of its own; an incremental one updates the same folder each time
            File base = target;
            for (int n = 2; !incremental && target.exists(); n++) {
                target = new File(base.getParentFile(), base.getName() + "_" + n);
            }
            job.volumes.add(new JobVolume(vol.id, vol.dir.getName(), "ingest".equals(type) ? vol.id : internal.id,
                    source, target, state.davPath(target)));
        }
        if (job.volumes.isEmpty()) {
            throw new Failure(404, 2, "No such volume on " + device.name + ": " + wanted);
        }
        jobs.add(job);
        state.post("ingest");
        worker.execute(() -> run(job, config));
        return job;
    }

    private static String folderName(String template, String volumeName, String stamp) {
        String name = safeName(template.replace("{volumeName}", volumeName).replace("{date}", stamp.substring(0, 10))
                .replace("{time}", stamp.substring(11)));
        return name.equals("_") ? volumeName + "_" + stamp : name;
    }

    /** One folder name from a setting: no separators, not empty, "." or "..". */
    private static String safeName(String name) {
        String safe = name.replaceAll("[/\\\\]", "_").trim();
        return safe.isEmpty() || safe.equals(".") || safe.equals("..") ? "_" : safe;
    }

    private void run(Job job, Map<String, Object> config) {
        job.status = "running";
        long started = System.currentTimeMillis();
        List<String> volumeIds = new ArrayList<>();
        for (JobVolume volume : job.volumes) {
            volumeIds.add(volume.volumeId);
        }
        state.telemetry("startIngestEvents", map("ingestionID", job.id, "jobType", job.type, "volumes", volumeIds,
                "ingestedDeviceUUID", job.device.id, "ingestionSourceType", job.device.type.toLowerCase(),
                "fromButton", false, "incremental", job.incremental, "clientRef", job.ref,
                "ingestionGeoLocationLat", job.geolocation.size() > 0 ? job.geolocation.get(0) : null,
                "ingestionGeoLocationLong", job.geolocation.size() > 1 ? job.geolocation.get(1) : null,
                "deviceVendorIDModelID", "", "deviceMakeModel", job.device.name));
        state.post("ingest");
        StringBuilder userLog = new StringBuilder();
        long totalFiles = 0;
        long totalBytes = 0;
        for (JobVolume volume : job.volumes) {
            runVolume(job, volume, Boolean.TRUE.equals(config.get("forceVerification")), userLog);
            totalFiles += volume.elementsDone;
            totalBytes += volume.sizeDone;
            state.post("ingest");
        }
        job.finishedDate = state.now();
        job.status = "done";
        state.telemetry("finishedIngestEvents", map("ingestionID", job.id, "volumes", volumeIds,
                "ingestedDeviceUUID", job.device.id, "ingestionFileNumber", totalFiles, "ingestionFilesizeMB", totalBytes >> 20));
        if (Boolean.TRUE.equals(config.get("activateUserLog"))) {
            writeUserLog(job, config, userLog, System.currentTimeMillis() - started);
        }
        state.post("ingest");
        state.post("devices");
    }

    private void runVolume(Job job, JobVolume volume, boolean verify, StringBuilder userLog) {
        long started = System.currentTimeMillis();
        state.busyVolumes.add(volume.volumeId);
        state.busyVolumes.add(volume.busyId);
        try {
            if (job.cancelled) {
                finish(job, volume, "cancelled", TERMINATED, started, userLog);
                return;
            }
            volume.status = "running";
            state.telemetry("startIngestVolumeEvents", map("ingestionID", job.id, "volumeID", volume.volumeId,
                    "jobType", job.type, "filesystemType", DeviceState.fileSystem(volume.source), "ingestedDeviceUUID", job.device.id));
            state.post("ingest");
            List<File> files = new ArrayList<>();
            collect(volume.source, volume.destination, files);
            long size = 0;
            for (File file : files) {
                size += file.length();
            }
            volume.totalElements = files.size();
            volume.totalSize = size;
            boolean existed = volume.destination.isDirectory();
            if (!volume.destination.isDirectory() && !volume.destination.mkdirs()) {
                finish(job, volume, "failed", volume.destination.getParentFile().canWrite() ? FILE_ERROR : READ_ONLY, started, userLog);
                return;
            }
            if (size - alreadyThere(volume, files, job.incremental) > volume.destination.getUsableSpace()) {
                finish(job, volume, "failed", NO_SPACE_LEFT, started, userLog);
                return;
            }
            List<File[]> copied = new ArrayList<>();
            byte[] buffer = new byte[64 * 1024];
            for (File file : files) {
                if (job.cancelled) {
                    finish(job, volume, "cancelled", TERMINATED, started, userLog);
                    return;
                }
                File target = target(volume, file);
                if (!(job.incremental && same(file, target))) {
                    copy(job, volume, file, target, buffer, started);
                    copied.add(new File[]{file, target});
                    userLog.append("copied ").append(state.davPath(file)).append(" -> ").append(state.davPath(target)).append('\n');
                    volume.update |= job.incremental && existed;
                } else {
                    volume.sizeDone += file.length();
                }
                volume.elementsDone++;
            }
            if (verify) {
                volume.status = "verifying";
                state.post("ingest");
                for (File[] pair : copied) {
                    if (job.cancelled) {
                        finish(job, volume, "cancelled", TERMINATED, started, userLog);
                        return;
                    }
                    if (crc(pair[0]) != crc(pair[1])) {
                        userLog.append("verification failed: ").append(state.davPath(pair[1])).append('\n');
                        finish(job, volume, "failed", VERIFICATION_ERROR, started, userLog);
                        return;
                    }
                }
            }
            finish(job, volume, "success", 0, started, userLog);
        } catch (IOException e) {
            userLog.append("error: ").append(e).append('\n');
            finish(job, volume, "failed", e.getMessage() != null && e.getMessage().contains("No space") ? NO_SPACE_LEFT : FILE_ERROR, started, userLog);
        } finally {
            state.busyVolumes.remove(volume.volumeId);
            state.busyVolumes.remove(volume.busyId);
        }
    }

    private void finish(Job job, JobVolume volume, String status, int errorCode, long started, StringBuilder userLog) {
        volume.status = status;
        volume.errorCode = errorCode;
        userLog.append("volume ").append(volume.volumeName).append(": ").append(status)
                .append(errorCode != 0 ? " (" + errorCode + ")" : "").append('\n');
        double seconds = (System.currentTimeMillis() - started) / 1000.0;
        Map<String, Object> event = map("ingestionID", job.id, "volumeID", volume.volumeId, "ingestedDeviceUUID", job.device.id,
                "ingestionFileNumber", volume.elementsDone, "ingestionFilesizeMB", volume.sizeDone >> 20, "ingestionDurationSec", seconds);
        if ("success".equals(status)) {
            state.telemetry("completedVolumeIngestEvents", event);
        } else if ("cancelled".equals(status)) {
            event.put("activityID", Integer.parseInt(job.id));
            event.put("fromButton", false);
            state.telemetry("cancelledVolumeIngestEvents", event);
        } else {
            event.put("ingestionFailureReason", String.valueOf(errorCode));
            state.telemetry("failedVolumeIngestEvents", event);
        }
    }

    /** All files below dir, leaving out the device's thumbnail cache and the job's own destination. */
    private static void collect(File dir, File destination, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        java.util.Arrays.sort(children);
        for (File child : children) {
            if (child.equals(destination) || child.getName().equals(DeviceMedia.THUMBNAILS)) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, destination, out);
            } else if (child.isFile()) {
                out.add(child);
            }
        }
    }

    private static File target(JobVolume volume, File file) {
        return volume.destination.toPath().resolve(volume.source.toPath().relativize(file.toPath())).toFile();
    }

    private static long alreadyThere(JobVolume volume, List<File> files, boolean incremental) {
        long size = 0;
        if (incremental) {
            for (File file : files) {
                if (same(file, target(volume, file))) {
                    size += file.length();
                }
            }
        }
        return size;
    }

    private static boolean same(File source, File target) {
        return target.isFile() && target.length() == source.length() && target.lastModified() / 1000 == source.lastModified() / 1000;
    }

    private void copy(Job job, JobVolume volume, File source, File target, byte[] buffer, long started) throws IOException {
        if (fileMillis > 0) {
            try {
                Thread.sleep(fileMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int read;
            while ((read = in.read(buffer)) >= 0) {
                if (job.cancelled) {
                    break;
                }
                out.write(buffer, 0, read);
                volume.sizeDone += read;
                long elapsed = Math.max(1, System.currentTimeMillis() - started);
                job.speed = volume.sizeDone * 1000 / elapsed;
            }
        }
        if (job.cancelled) {
            Files.deleteIfExists(target.toPath());
            return;
        }
        target.setLastModified(source.lastModified());
    }

    private static long crc(File file) throws IOException {
        CRC32 crc = new CRC32();
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) >= 0) {
                crc.update(buffer, 0, read);
            }
        }
        return crc.getValue();
    }

    private void writeUserLog(Job job, Map<String, Object> config, StringBuilder userLog, long millis) {
        DeviceState.Vol internal = state.internalVolume();
        if (internal == null) {
            return;
        }
        String day = state.iso(state.now()).substring(0, 10);
        File folder = new File(new File(internal.dir, safeName(String.valueOf(config.get("logRootFolderName")))),
                safeName(String.valueOf(config.get("logFolderTemplate")).replace("{date}", day)));
        String text = "job " + job.id + " (" + job.type + ") of " + job.device.name + ", " + millis + " ms\n" + userLog;
        try {
            Files.createDirectories(folder.toPath());
            Files.write(new File(folder, job.type + "_" + job.id + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            state.log("cannot write user log: " + e);
        }
    }

    // ---- queries and commands ----

    Job find(String id) {
        for (Job job : jobs) {
            if (job.id.equals(id)) {
                return job;
            }
        }
        return null;
    }

    boolean stop(String id) {
        Job job = find(id);
        if (job == null) {
            return false;
        }
        job.cancelled = true;
        state.post("ingest");
        return true;
    }

    boolean markRead(String id) {
        Job job = find(id);
        if (job == null) {
            return false;
        }
        job.read = true;
        state.post("ingest");
        return true;
    }

    /** Drops the finished jobs. */
    void clear() {
        jobs.removeIf(job -> "done".equals(job.status));
        state.post("ingest");
    }

    List<Map<String, Object>> list(String status, String type, Integer offset, Integer limit, Boolean read, boolean legacy) {
        List<Map<String, Object>> result = new ArrayList<>();
        int skipped = 0;
        for (Job job : jobs) {
            if ((status != null && !status.equals(job.status)) || (type != null && !type.equals(job.type))
                    || (read != null && read != job.read) || (legacy && !"ingest".equals(job.type))) {
                continue;
            }
            if (offset != null && skipped++ < offset) {
                continue;
            }
            if (limit != null && result.size() >= limit) {
                break;
            }
            result.add(json(job, legacy));
        }
        return result;
    }

    /** A JobOperation, or with legacy an IngestOperation (ingestId, isRead, isIncremental, isUpdate). */
    Map<String, Object> json(Job job, boolean legacy) {
        String location = (legacy ? "/api/v1/ingest/" : "/api/v1/job/") + job.id;
        long done = 0;
        long total = 0;
        int volumesDone = 0;
        List<Map<String, Object>> volumes = new ArrayList<>();
        for (JobVolume volume : job.volumes) {
            done += volume.sizeDone;
            total += volume.totalSize;
            boolean finished = !"pending".equals(volume.status) && !"running".equals(volume.status) && !"verifying".equals(volume.status);
            volumesDone += finished ? 1 : 0;
            Map<String, Object> json = map("status", volume.status, "errorCode", volume.errorCode, "volumeId", volume.volumeId,
                    "sizeDone", volume.sizeDone, "totalSize", volume.totalSize, "progress", percent(volume.sizeDone, volume.totalSize, finished),
                    "totalNbElements", volume.totalElements, "nbElementsDone", volume.elementsDone,
                    "ingestId", job.id, "location", location, "volumeName", volume.volumeName,
                    "destinationPath", volume.destinationPath);
            json.put(legacy ? "isUpdate" : "update", volume.update);
            volumes.add(json);
        }
        Map<String, Object> json = map("ref", job.ref, "status", job.status, "deviceId", job.device.id,
                "nbVolumes", job.volumes.size(), "nbVolumesDone", volumesDone, "location", location,
                "progress", percent(done, total, "done".equals(job.status)), "deviceName", job.device.name,
                "deviceType", job.device.type, "speed", job.speed, "volumes", volumes,
                "requestDate", state.iso(job.requestDate), "finishedDate", job.finishedDate == 0 ? "" : state.iso(job.finishedDate));
        if (legacy) {
            json.put("ingestId", job.id);
            json.put("isRead", job.read);
            json.put("isIncremental", job.incremental);
        } else {
            json.put("type", job.type);
            json.put("jobId", job.id);
            json.put("read", job.read);
            json.put("incremental", job.incremental);
        }
        return json;
    }

    private static int percent(long done, long total, boolean finished) {
        if (total <= 0) {
            return finished ? 100 : 0;
        }
        return (int) Math.min(100, done * 100 / total);
    }
}
