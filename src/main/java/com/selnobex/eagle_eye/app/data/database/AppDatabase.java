/*
 * Exposes the app's Room database and also serves the domain-layer source, root and file
 * operations by forwarding each one to the matching Room DAO. The concrete subclass supplies the
 * abstract DAO getters. Every forwarding method is synchronized on the database instance, so calls
 * from different threads run one at a time. File records are keyed by a shortened SHA-1 of their
 * path, built by the nested HashUtil, and updateFile and updateModifiedDate derive their keys that
 * way before calling the file DAO.
 */
package com.selnobex.eagle_eye.app.data.database;

import android.arch.persistence.room.RoomDatabase;
import android.util.Base64;

import com.selnobex.eagle_eye.app.data.database.dao.FirmwareLabelDao;
import com.selnobex.eagle_eye.app.data.database.dao.RawOrientationDao;
import com.selnobex.eagle_eye.app.data.database.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.data.database.dao.VirtualRootFileDao;
import com.selnobex.eagle_eye.app.data.database.dao.VirtualSourceDao;
import com.selnobex.eagle_eye.app.domain.model.database.VirtualFile;
import com.selnobex.eagle_eye.app.domain.model.database.VirtualRootFile;
import com.selnobex.eagle_eye.app.domain.model.database.VirtualSource;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;

/**
 * Abstract so the subclass can provide the DAO getters, while callers can use the three domain DAO
 * interfaces without depending on Room DAO types.
 */
public abstract class AppDatabase extends RoomDatabase implements
        com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao, com.selnobex.eagle_eye.app.domain.dao.VirtualRootFileDao, com.selnobex.eagle_eye.app.domain.dao.VirtualSourceDao {

    public abstract VirtualSourceDao getSourceDao();

    public abstract VirtualFileDao getFileDao();

    public abstract VirtualRootFileDao getRootFileDao();

    public abstract FirmwareLabelDao getFirmwareLabelDao();

    public abstract RawOrientationDao getRawOrientationDao();

    public static final class HashUtil {

        /**
         * Returns the first half of the Base64-encoded SHA-1 digest of the value,
         * or null if hashing fails.
         */
        public static String sha1Prefix(String data) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-1");
                // A null data throws here and is caught below, so the method prints the message
                // and returns null instead of propagating.
                digest.update(data.getBytes("utf-8"));
                byte[] sha1hash = digest.digest();
                digest.reset();
                String enc = Base64.encodeToString(sha1hash, Base64.DEFAULT);
                // Base64.DEFAULT ends the text with a newline: a 20-byte SHA-1 gives 28 Base64
                // characters plus the newline, 29 in all, and 29 / 2 = 14, so the key is the first
                // 14 characters and never contains the newline.
                return enc.substring(0, enc.length() / 2);
            } catch (Exception e) {
                System.err.println("getHashedValue failed: " + e.getMessage());
                return null;
            }
        }
    }

    @Override
    public synchronized VirtualSource findSourceById(String id) {
        return getSourceDao().findByUid(id);
    }

    @Override
    public synchronized void insertSource(VirtualSource source) {
        getSourceDao().insert(source);
    }

    @Override
    public synchronized VirtualRootFile findRootByPath(String path) {
        return getRootFileDao().findBySourceId(path);
    }

    @Override
    public synchronized void insertRoot(VirtualRootFile root) {
        getRootFileDao().insert(root);
    }

    @Override
    public synchronized List<VirtualFile> findAll() {
        return getFileDao().getAll();
    }

    @Override
    public synchronized void insertFiles(VirtualFile... files) {
        getFileDao().insert(files);
    }

    @Override
    public synchronized void updateFiles(VirtualFile... files) {
        getFileDao().update(files);
    }

    @Override
    public synchronized List<VirtualFile> findChildren(String path) {
        return getFileDao().findChildren(path);
    }

    @Override
    public synchronized VirtualFile findByPath(String path) {
        return getFileDao().findById(path);
    }

    @Override
    public synchronized VirtualFile findByUri(String path) {
        return getFileDao().findByPath(path);
    }

    @Override
    public synchronized void deleteFiles(VirtualFile... files) {
        getFileDao().deleteFiles(files);
    }

    @Override
    public synchronized void removeByPath(String id) {
        getFileDao().deleteByPath(id);
    }

    @Override
    public synchronized void removeChildren(String path) {
        getFileDao().deleteById(path);
    }

    @Override
    public synchronized void updateFile(String path, String newName, String newFilePath) {
        // The record is keyed by the hash of its path, so it is removed and stored again under the new key.
        String id = HashUtil.sha1Prefix(path);
        // Callers must pass a path whose hashed record exists, because the setters below are
        // called on whatever this lookup returns.
        VirtualFile tmpFile = getFileDao().findById(id);
        getFileDao().deleteFiles(tmpFile);
        // The new key is built with the same hashing, so later hashed lookups such as
        // updateModifiedDate with newFilePath find the moved record.
        id = HashUtil.sha1Prefix(newFilePath);
        tmpFile.setId(id);
        tmpFile.setName(newName);
        tmpFile.setPath(newFilePath);
        String oldFileName = new File(path).getName();
        String virtualPath = tmpFile.getVirtualPath();
        // Example: path "/a/b/old.jpg" gives "old.jpg"; virtualPath "root/b/old.jpg" is cut at its
        // last "old.jpg" and becomes "root/b/new.jpg". Text after that last match is dropped, and
        // if there is no match the virtual path stays as it was.
        int index = virtualPath.lastIndexOf(oldFileName);
        if (index >= 0) {
            tmpFile.setVirtualPath(virtualPath.substring(0, index) + newName);
        }
        getFileDao().insert(tmpFile);
    }

    @Override
    public synchronized void updateModifiedDate(String path, long date) {
        String id = HashUtil.sha1Prefix(path);
        getFileDao().updateDate(id, date);
    }

    @Override
    public synchronized void clearAll() {
        getFileDao().clearAll();
    }

    @Override
    public synchronized void clearCache() {
        getFileDao().deleteAll();
    }

    @Override
    public synchronized void refresh() {
        // Ends a transaction left open on the database, if there is one; unless it was marked
        // successful, its changes are rolled back.
        if (this.inTransaction()) {
            this.endTransaction();
        }
    }
}
