/*
 * Declares listing of files, either from a default location or for a given path.
 */
package com.selnobex.eagle_eye.app.domain.files;

import java.io.File;
import java.util.List;

public interface FileLister {

    List<File> listFiles();

    List<File> listFilesFor(String path);
}
