package com.sydedex.utils.fileUpload;

/**
 * A file on its way to the chat, as FileManager.FileCopyListener hears of it; nothing here copies
 * or uploads files yet.
 */
public class FileuploadModel {
}
