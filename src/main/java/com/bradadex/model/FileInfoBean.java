/*
 * Describes one file with its absolute path, name and size as strings plus a mutable select flag.
 */
package com.bradadex.model;

import java.io.Serializable;

public class FileInfoBean implements Serializable {
    private String absolutePath;
    private boolean select;
    private String fileName;
    /**
     * fileSize is text, so any unit or formatting stays as given; compared as strings, "9 KB"
     * sorts after "10 KB".
     */
    private String fileSize;

    public String getAbsolutePath() {
        return absolutePath;
    }
    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }
    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }
    public String getFileName() {
        return fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public String getFileSize() {
        return fileSize;
    }
    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
