/*
 * Builds a virtual directory tree from a source's files and stores it through the virtual file,
 * root and source DAOs. fill lists the files, drops stored entries whose files are gone and makes
 * sure a root entry exists. It then places one virtual directory per parent folder under that root
 * and renames directories that share a name. Finally it publishes the list on filesSubject and
 * saves it in batches of 100, reporting LOADING, CREATING, RESOLVING, SAVING and then IDLE on
 * stateSubject. refreshDirectory rebuilds one stored directory's children; the synchronized
 * methods share this object's lock, so a refresh and a fill never overlap.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import android.os.Environment;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.domain.dao.VirtualRootFileDao;
import com.selnobex.eagle_eye.app.domain.dao.VirtualSourceDao;
import com.selnobex.eagle_eye.app.domain.common.files.TimeProfiler;
import com.selnobex.eagle_eye.app.domain.files.FileLister;
import com.selnobex.eagle_eye.app.domain.model.database.VirtualFile;
import com.selnobex.eagle_eye.app.domain.model.database.VirtualRootFile;
import com.selnobex.eagle_eye.app.domain.model.database.VirtualSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.entities.VirtualLoaderState;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VirtualLoaderInteractor {

    /**
     * Id of the single root virtual directory: ensureRootDirectory looks for it and
     * createRootVirtualFile assigns it.
     */
    public static final String photosDirectoryId = AppDatabase.HashUtil.sha1Prefix("/Photos");
    /**
     * Only a source whose uid equals this id gets files from listFiles; every other source
     * produces an empty listing.
     */
    public static final String mediaStoreImagesId = AppDatabase.HashUtil.sha1Prefix("content://media/external/images/media");

    protected final Logger logger = LoggerFactory.getLogger("VirtualLoaderInteractor");

    private final FileLister fileSource;

    private final VirtualFileDao virtualFileRepository;
    private final VirtualRootFileDao virtualRootFileRepository;
    private final VirtualSourceDao virtualSourceRepository;
    /**
     * Starts at IDLE and, as a BehaviorSubject, replays the current state to each new subscriber;
     * getState reads it synchronously.
     */
    private final rx.subjects.BehaviorSubject<VirtualLoaderState> stateSubject;
    private final File externalStorageDir;

    /**
     * Not final because each fill that finds files completes this subject and replaces it with a
     * new one.
     */
    private rx.subjects.BehaviorSubject<List<VirtualFile>> filesSubject;

    VirtualLoaderInteractor(FileLister fileSource,
                            VirtualFileDao virtualFileRepository,
                            VirtualRootFileDao virtualRootFileRepository,
                            VirtualSourceDao virtualSourceRepository) {
        this.stateSubject = rx.subjects.BehaviorSubject.create(VirtualLoaderState.IDLE);
        this.filesSubject = rx.subjects.BehaviorSubject.create();

        this.fileSource = fileSource;
        this.virtualFileRepository = virtualFileRepository;
        this.virtualRootFileRepository = virtualRootFileRepository;
        this.virtualSourceRepository = virtualSourceRepository;
        this.externalStorageDir = Environment.getExternalStorageDirectory();
    }

    public VirtualLoaderState getState() {
        return stateSubject.getValue();
    }

    /**
     * Looks up the directory by URI and deletes its stored children. It then lists the folder
     * again and stores a new entry per file, with the directory as parent. False means no
     * directory was found or the lister returned null; because children are removed before
     * listing, a null listing leaves the directory with no children.
     */
    public synchronized boolean refreshDirectory(String fileId) {
        VirtualFile rootFile = virtualFileRepository.findByUri(fileId);
        if (rootFile != null) {
            String sourceId = rootFile.getSourceId();
            virtualFileRepository.removeChildren(rootFile.getId());

            List<File> files = fileSource.listFilesFor(rootFile.getPath());

            if (files != null) {
                VirtualFile refreshedFiles[] = new VirtualFile[files.size()];
                for (int i=0; i < files.size(); i++) {
                    // Each child's id comes from its absolute path, so unchanged files keep the
                    // same ids as before.
                    refreshedFiles[i] = createVirtualFile(sourceId, files.get(i), rootFile);
                }
                virtualFileRepository.updateFiles(refreshedFiles);
                return true;
            }

            return false;
        }

        return false;
    }

    public synchronized void fillFromSource(OpenableSource source) {
        // Uses the injected lister in update mode; fill itself accepts another lister and insert
        // mode.
        fill(fileSource, source, true);
    }

    public synchronized void fill(FileLister fileSource, OpenableSource source, boolean useUpdate) {
        logger.debug("Start filling of the virtual files...");

        TimeProfiler timeProfiler = new TimeProfiler(logger);
        timeProfiler.start();

        virtualFileRepository.refresh();

        VirtualSource virtualSource = toVirtualSource(source);
        // The source row is inserted only when missing, so repeated fills of the same source do
        // not duplicate it.
        if(virtualSourceRepository.findSourceById(virtualSource.getUid()) == null) {
            virtualSourceRepository.insertSource(virtualSource);
        }

        setState(VirtualLoaderState.LOADING);

        List<File> allFiles = listFiles(fileSource, virtualSource.getUid());

        timeProfiler.mark("Loading files");
        logger.debug("Loading files");

        // With nothing listed, all stored virtual files are cleared and the method returns before
        // filesSubject emits or completes. getFilesByParentId subscribers therefore keep waiting
        // for a later run.
        if (allFiles.isEmpty()) {
            logger.debug("No files to cache, clear old...");

            virtualFileRepository.clearAll();
            setState(VirtualLoaderState.IDLE);

            return;
        }

        // Entries with an empty path are kept here, and createRootVirtualFile never sets a path on
        // the root.
        clearNonexistentFiles(virtualFileRepository);
        timeProfiler.mark("Clear nonexistent files");

        virtualFileRepository.clearCache();
        timeProfiler.mark("Clear empty directories");

        VirtualFile rootFile = ensureRootDirectory(virtualFileRepository, virtualSource);

        setState(VirtualLoaderState.CREATING);

        VirtualFileGroups virtualSourceFiles = buildGroups(allFiles, virtualSource.getId(), rootFile);
        timeProfiler.mark("Files created");

        setState(VirtualLoaderState.RESOLVING);

        // In the saved list, directories with their resolved names come before all files.
        List<VirtualFile> result = new ArrayList<>(resolveDuplicateNames(virtualSourceFiles.directoriesByPath.values()));
        result.addAll(virtualSourceFiles.files);
        timeProfiler.mark("Resolve directory names");

        // Subscribers get their own copy of the list, but the VirtualFile objects in it are the
        // same ones that get saved.
        filesSubject.onNext(new ArrayList<>(result));

        setState(VirtualLoaderState.SAVING);

        saveInBatches(virtualFileRepository, result, 100, useUpdate);
        timeProfiler.mark("Saving files");
        timeProfiler.report();

        logger.debug("Virtual files are built [" + result.size() + "]");

        setState(VirtualLoaderState.IDLE);
        // Completing and then replacing the subject means each run's list reaches only subscribers
        // of that run's subject. Calls to getFilesByParentId after this point wait for the next
        // fill's emission.
        filesSubject.onCompleted();
        filesSubject = rx.subjects.BehaviorSubject.create();
    }

    public rx.Observable<List<VirtualFile>> getFilesByParentId(String parentId){
        // Subscribes to whichever subject is current at call time; if it already holds a list,
        // BehaviorSubject replays it. take(1) ends the stream after the first filtered list.
        // Example: a parentId equal to photosDirectoryId yields the directories built in that run.
        return filesSubject.asObservable()
                .flatMap(list -> filterChildren(parentId, list))
                .take(1);
    }

    private static rx.Observable filterChildren(String parentId, List<VirtualFile> list) {
        return rx.Observable.from(list).filter(file -> {
            return isChildOf(parentId, file);
        }).toList();
    }

    private static Boolean isChildOf(String parentId, VirtualFile file) {
        // A null parentId matches nothing, so it produces an empty list.
        return parentId != null && parentId.equals(file.getParentId());
    }

    private List<File> listFiles(FileLister fileSource, String sourceId) {
        List<File> filesToCache = Collections.emptyList();
        try {
            // Exceptions from the lister are logged and turned into an empty list, which makes
            // fill clear all stored files.
            if (TextUtils.equals(sourceId, mediaStoreImagesId)) {
                filesToCache = new ArrayList<>(fileSource.listFiles());
            }
        } catch (Exception e) {
            logger.warn("Cannot load files: {}", e.toString());
        }
        return filesToCache;
    }

    private void clearNonexistentFiles(VirtualFileDao virtualFileRepository) {
        List<VirtualFile> allFiles = virtualFileRepository.findAll();
        List<VirtualFile> nonexistentFiles = new ArrayList<>();

        for (VirtualFile file : allFiles) {
            if (!TextUtils.isEmpty(file.getPath()) && !new File(file.getPath()).exists()) {
                nonexistentFiles.add(file);
            }
        }

        virtualFileRepository.deleteFiles(nonexistentFiles.toArray(new VirtualFile[0]));
    }

    private VirtualFile ensureRootDirectory(VirtualFileDao virtualFileRepository, VirtualSource virtualSource) {
        VirtualFile rootFile = null;
        for (VirtualFile file : virtualFileRepository.findAll()) {
            // Scans all stored files linearly to find the root by its fixed id.
            if (TextUtils.equals(photosDirectoryId, file.getId())) {
                rootFile = file;
                break;
            }
        }
        if (rootFile == null) {
            rootFile = createRootVirtualFile(virtualSource);
            virtualFileRepository.insertFiles(rootFile);
        }

        String sourceId = virtualSource.getId();
        // The root link is keyed by source id and created only once per source.
        VirtualRootFile rootEntity = virtualRootFileRepository.findRootByPath(sourceId);
        if (rootEntity == null) {
            rootEntity = createRootFile(rootFile.getId(), sourceId);
            virtualRootFileRepository.insertRoot(rootEntity);
        }

        return rootFile;
    }

    private VirtualFileGroups buildGroups(List<File> allFiles, String sourceId, VirtualFile rootFile) {
        Map<String, VirtualFile> directoriesByPath = new HashMap<>();
        Set<VirtualFile> files = new HashSet<>();

        for (File file : allFiles) {
            // Files are grouped by their immediate parent folder, and each folder becomes one
            // virtual directory directly under the root, however deep it sits on disk. Example:
            // "/storage/emulated/0/DCIM/Camera/a.jpg" and ".../Camera/b.jpg" share one directory
            // named "Camera", whose virtual path is the root's virtual path plus "/Camera". The
            // files get that path plus "/a.jpg" and "/b.jpg".
            String directoryPath = file.getParent();

            VirtualFile directory;
            if(directoriesByPath.containsKey(directoryPath)) {
                directory = directoriesByPath.get(directoryPath);
            } else {
                directory = createVirtualFile(sourceId, file.getParentFile(), rootFile);
                // The folder that is the external storage directory itself is shown as "Internal
                // storage".
                if (TextUtils.equals(externalStorageDir.getAbsolutePath(), directory.getPath())) {
                    directory.setName("Internal storage");
                }
                directoriesByPath.put(directoryPath, directory);
            }

            files.add(createVirtualFile(sourceId, file, directory));
        }

        return new VirtualFileGroups(directoriesByPath, files);
    }

    private Set<VirtualFile> resolveDuplicateNames(Collection<VirtualFile> directories) {
        Set<VirtualFile> uniqueDirValue = new HashSet<>(directories);

        Map<String, List<VirtualFile>> directoriesByName = groupByName(uniqueDirValue);
        Set<VirtualFile> uniqueDirValues = new HashSet<>();
        for (Map.Entry<String, List<VirtualFile>> entry : directoriesByName.entrySet()) {
            // Only names shared by two or more directories are renamed; a name held by one
            // directory stays as it is.
            if (entry.getValue().size() > 1) {
                uniqueDirValues.addAll(renameDuplicates(entry.getValue()));
            } else {
                uniqueDirValues.add(entry.getValue().get(0));
            }
        }
        return new HashSet<>(uniqueDirValues);
    }

    private Map<String, List<VirtualFile>> groupByName(Iterable<VirtualFile> uniqueDirValue) {
        Map<String, List<VirtualFile>> directoriesByName = new HashMap<>();
        for (VirtualFile root : uniqueDirValue) {
            List<VirtualFile> directoryNameGroup;
            if (directoriesByName.containsKey(root.getName())) {
                directoryNameGroup = directoriesByName.get(root.getName());
            } else {
                directoryNameGroup = new ArrayList<>();
                directoriesByName.put(root.getName(), directoryNameGroup);
            }
            directoryNameGroup.add(root);
        }
        return directoriesByName;
    }

    /**
     * Each round renames every directory in the group to buildDisplayName's parent/name form, and
     * rounds repeat while any names are still equal. Example: "/storage/emulated/0/DCIM/Camera"
     * and "/storage/ABCD-1234/DCIM/Camera" both become "DCIM/Camera" in round one. In round two
     * they become "Internal storage/DCIM/Camera" and "ABCD-1234/DCIM/Camera", and the loop stops.
     */
    private List<VirtualFile> renameDuplicates(List<VirtualFile> roots) {
        List<VirtualFile> result = new ArrayList<>(roots);

        boolean changed = true;
        while (changed) {
            for (VirtualFile root : result) {
                String oldName = root.getName();
                String newName = buildDisplayName(root);
                root.setName(newName);

                String oldPath = root.getVirtualPath();
                int lastOccurance = oldPath.lastIndexOf(oldName);
                // Only the last occurrence of the old name in the virtual path is replaced, so the
                // directory's own segment changes and earlier segments stay.
                root.setVirtualPath(oldPath.substring(0, lastOccurance) + newName);
            }

            changed = hasDuplicateNames(result);
        }

        return result;
    }

    private VirtualSource toVirtualSource(OpenableSource source) {
        VirtualSource virtualSource;
        // An existing VirtualSource is reused as it is; any other source is copied into a new one
        // with its id, name and absolute path.
        if (source instanceof  VirtualSource) {
            virtualSource = (VirtualSource) source;
        } else {
            virtualSource = new VirtualSource(source.getId(), source.getSourceName());
            virtualSource.setAbsolutePath(source.getAbsolutePath());
        }
        return virtualSource;
    }

    private VirtualFile createRootVirtualFile(VirtualSource source) {
        VirtualFile result = new VirtualFile();
        result.setDirectory(true);
        result.setId(photosDirectoryId);
        result.setName(source.getName());
        result.setSourceId(source.getId());
        // The root's virtual path is the source's absolute path, and every directory's virtual
        // path is built on top of it.
        result.setVirtualPath(source.getAbsolutePath());
        return result;
    }

    private VirtualRootFile createRootFile(String id, String sourceId) {
        VirtualRootFile result = new VirtualRootFile();
        result.setFileId(id);
        result.setSourceId(sourceId);
        return result;
    }

    private VirtualFile createVirtualFile(String sourceId, File file, VirtualFile parent) {
        VirtualFile result = new VirtualFile();
        // The id is derived from the absolute path, so the same file or folder maps to the same id
        // on every run.
        result.setId(AppDatabase.HashUtil.sha1Prefix(file.getAbsolutePath()));
        result.setDirectory(file.isDirectory());
        result.setExtension(FileUtils.getFileExtension(file.getName()));
        result.setMillisDate(file.lastModified());
        result.setName(file.getName());
        result.setVirtualPath(buildVirtualPath(file, parent));
        result.setPath(file.getAbsolutePath());
        result.setSourceId(sourceId);
        result.setSize(file.length());
        // Without a parent the entry gets no parent id, and buildVirtualPath starts its path at
        // the separator.
        if (parent != null) {
            result.setParentId(parent.getId());
        }
        return result;
    }

    private String buildDisplayName(VirtualFile file) {
        // Example: "/storage/emulated/0/DCIM/Camera" named "Camera" becomes "Internal
        // storage/DCIM/Camera"; the folder before the name is "DCIM", so the result is
        // "DCIM/Camera". If there is no folder name before it, the plain name is returned.
        String display = file.getPath().replace(externalStorageDir.getAbsolutePath(), "Internal storage");
        int nameIndex = display.lastIndexOf(file.getName());
        if (nameIndex >= 0) {
            File parentFile = new File(display.substring(0, nameIndex));
            if (!TextUtils.isEmpty(parentFile.getName())) {
                return String.format("%s/%s", parentFile.getName(), file.getName());
            }
        }
        return file.getName();
    }

    private boolean hasDuplicateNames(List<VirtualFile> roots) {
        // Compares every pair by name and skips each file against itself by identity, so n
        // directories cost about n squared checks.
        for (VirtualFile file : roots) {
            for (VirtualFile anotherFile : roots) {
                if (file == anotherFile) {
                    continue;
                } else if (TextUtils.equals(file.getName(), anotherFile.getName())) {
                    return true;
                }
            }
        }

        return false;

    }

    private String buildVirtualPath(File file, VirtualFile parent) {
        if (parent != null) {
            return parent.getVirtualPath() + File.separator + file.getName();
        }

        return File.separator + file.getName();
    }

    /**
     * Example: 250 files with batch size 100 are saved as 100, then 100, then 50 in the final call
     * after the loop.
     */
    private void saveInBatches(VirtualFileDao virtualFileRepository, List<VirtualFile> fileList, int batchSize, boolean useUpdate) {
        List<VirtualFile> pendingFiles = new ArrayList<>();
        for (VirtualFile file : fileList) {
            pendingFiles.add(file);
            if (pendingFiles.size() == batchSize) {
                saveFiles(virtualFileRepository, pendingFiles, useUpdate);
                pendingFiles = new ArrayList<>();
            }
        }
        if (!pendingFiles.isEmpty()) {
            saveFiles(virtualFileRepository, pendingFiles, useUpdate);
        }
    }

    private void saveFiles(VirtualFileDao virtualFileRepository, List<VirtualFile> files, boolean useUpdate) {
        // fillFromSource passes true, so its runs update rows; insert mode is used only when a
        // caller passes false to fill.
        if (useUpdate) {
            virtualFileRepository.updateFiles(files.toArray(new VirtualFile[0]));
        } else {
            virtualFileRepository.insertFiles(files.toArray(new VirtualFile[0]));
        }
    }

    private void setState(VirtualLoaderState newValue) {
        stateSubject.onNext(newValue);
    }

    /**
     * Holds buildGroups' result: directories keyed by parent folder path, and the set of file
     * entries.
     */
    private static class VirtualFileGroups {
        private Map<String, VirtualFile> directoriesByPath;
        private Set<VirtualFile> files;

        public VirtualFileGroups(Map<String, VirtualFile> directoriesByPath, Set<VirtualFile> files) {
            this.directoriesByPath = directoriesByPath;
            this.files = files;
        }
    }
}
