/*
 * Manages the SDK's folders under external storage and reads and writes the text log files kept
 * there. The folder getters create the root and its patternLog or sessionLog subfolder on demand
 * and return the path. writeFile stores text in a file, and the two loaders read every regular
 * file in one subfolder line by line. Pattern logs are folded into a count per distinct line,
 * while session logs come back as a flat list of lines.
 */
package com.fentevik;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

class NewADStorage {
    private static final String TAG = NewADStorage.class.getName();

    /**
     * Resolved once when the class loads, from the external storage directory at that moment.
     */
    private static final String SDK_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/NewAD";
    public static final String PATTERN_LOG_FOLDER = "/patternLog";
    public static final String SESSION_LOG_FOLDER = "/sessionLog";

    /**
     * The result of creating the folder is ignored, so the path is returned even if mkdirs failed
     * or a plain file already has that name.
     */
    public static final String getSdkRootPath(){
        if(NewADStorage.isExistFolder(SDK_ROOT_PATH) == false){
            NewADStorage.makeFolder(SDK_ROOT_PATH);
        }
        return SDK_ROOT_PATH;
    }

    public static final String getPatternLogFolderPath(){
        // Goes through getSdkRootPath so the root exists before the subfolder is made.
        String sdkRootPath = NewADStorage.getSdkRootPath();
        if(sdkRootPath == null){
            return null;
        }else{
            String patternLogPath = sdkRootPath + PATTERN_LOG_FOLDER;
            if(NewADStorage.isExistFolder(patternLogPath) == false){
                NewADStorage.makeFolder(patternLogPath);
            }
            return patternLogPath;
        }
    }

    /**
     * Same steps as getPatternLogFolderPath, with the sessionLog subfolder.
     */
    public static final String getSessionLogFolderPath(){
        String sdkRootPath = NewADStorage.getSdkRootPath();
        if(sdkRootPath == null){
            return null;
        }else{
            String sessionLogPath = sdkRootPath + SESSION_LOG_FOLDER;
            if(NewADStorage.isExistFolder(sessionLogPath) == false){
                NewADStorage.makeFolder(sessionLogPath);
            }
            return sessionLogPath;
        }
    }

    /**
     * 폴더 생성
     *
     */
    public static boolean makeFolder(String folderPath) {
        // True only when mkdirs creates the folder now. An existing directory and a failed
        // creation both give false, so false alone does not mean the folder is missing.
        boolean mkdirRes = false;

        File rootFolder = new File(folderPath);
        if (rootFolder.exists() && rootFolder.isDirectory()) {
        } else {
            mkdirRes = rootFolder.mkdirs();
        }
        return mkdirRes;
    }

    /**
     * 폴더 또는 파일의 존재 여부 확인
     *
     */
    public static boolean isExistFolder(String filePath) {
        // Also true for plain files, so getSdkRootPath skips creation when a file has the folder's
        // name.
        File targetFile = new File(filePath);
        boolean res = targetFile.exists() ? true : false;
        return res;
    }

    /**
     * 폴더 또는 파일 삭제
     *
     */
    public static void deleteFile(String filePath) {
        if(filePath != null){
            File targetFile = new File(filePath);
            if (targetFile.exists() == true) {
                if(targetFile.isDirectory() == true){
                    // Children are removed before the folder itself because File.delete fails on a
                    // non-empty directory; subfolders recurse under the same rule.
                    File fileChildList[] = targetFile.listFiles();
                    int length = fileChildList.length;
                    for (int i = 0; i < length; i++) {
                        if (fileChildList[i].isDirectory()) {
                            NewADStorage.deleteFile(fileChildList[i].getAbsolutePath());
                        } else {
                            fileChildList[i].delete();
                        }
                    }
                }
                // Reached for plain files directly and for folders after their contents. Delete
                // results are not checked, so anything left over stays without notice.
                targetFile.delete();
            }
        }
    }
    /**
     * Synchronized on the class, so two writers cannot interleave in the same file. append true
     * adds to the end of the file, while false replaces its content.
     */
    public static synchronized boolean writeFile(String filePath, String contentToSave, boolean append) {
        boolean isWrited = false;
        BufferedWriter bufferedWriter = null;
        try {
            File targetFile = new File(filePath);
            // An existing file that cannot be written is left untouched and false is returned; a
            // missing file is created by FileWriter.
            if ( (targetFile.exists() == false) || (targetFile.canWrite() == true)) {
                bufferedWriter = new BufferedWriter(new FileWriter(targetFile, append));
                bufferedWriter.write(contentToSave);
                bufferedWriter.flush();
                isWrited = true;
            }
        } catch (Exception e) {
            NewADLog.e(TAG, e.getMessage());
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e2) {
                    NewADLog.e(TAG, e2.getMessage());
                    // A failed close turns the result to false even though flush already
                    // succeeded.
                    isWrited = false;
                }
            }
        }

        return isWrited;
    }

    /**
     * Returns null when external storage is unavailable or the folder cannot be listed, and an
     * empty map when the folder holds no regular files.
     */
    public static HashMap<String, Integer> loadPatternLogFile(){
        HashMap<String, Integer> resultMap = null;

        //외장 메모리가 사용가능한경우
        if(NewADUtil.isAvailableSdcard()) {
            File dir = new File(NewADStorage.getPatternLogFolderPath());
            File[] fileList = dir.listFiles();

            //로그 파일이 없는경우
            if(fileList == null){
                NewADLog.i(TAG, "game log file not found");
                resultMap = null;
            }
            else{ //로그 파일이 존재하는경우
                resultMap = new HashMap<String, Integer>();
                for (int i = 0 ; i < fileList.length ; i++){
                    if(fileList[i].isDirectory() == false){
                        String filePath = fileList[i].getPath();
                        BufferedReader buf = null;
                        try {
                            buf = new BufferedReader(new FileReader(filePath));
                            while(true){
                                String line = buf.readLine();
                                if(line == null){
                                    break;
                                }
                                // Counts each distinct line across all files, e.g. lines a, b, a
                                // spread over two files give a=2 and b=1.
                                if(resultMap.containsKey(line) == true){
                                    int count = resultMap.get(line);
                                    count++;
                                    resultMap.put(line, count);
                                }else {
                                    resultMap.put(line, 1);
                                }
                            }
                            //여기서 buf를 닫아준다.
                            buf.close();
                            // Cleared after a normal close; if close itself throws, buf is still
                            // set and the catch tries once more.
                            buf = null;
                        }
                        catch (Exception e) {
                            // A read error keeps the counts already gathered from this file and
                            // moves on to the next file.
                            e.printStackTrace();
                            if (buf != null) {
                                try {
                                    buf.close();
                                }
                                catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        return resultMap;
    }

    /**
     * Same null and empty-folder rules as loadPatternLogFile, but every line is kept, duplicates
     * included. Files follow listFiles order, which File does not guarantee.
     */
    public static ArrayList<String> loadSessionLogFile(){
        ArrayList<String> resultList = null;

        //외장 메모리가 사용가능한경우
        if(NewADUtil.isAvailableSdcard()) {
            File dir = new File(NewADStorage.getSessionLogFolderPath());
            File[] fileList = dir.listFiles();

            //로그 파일이 없는경우
            if(fileList == null){
                NewADLog.i(TAG, "session log file not found");
                resultList = null;
            }
            else { //로그 파일이 존재하는경우
                resultList = new ArrayList<String>();
                for (int i = 0 ; i < fileList.length ; i++) {
                    if(fileList[i].isDirectory() == false){
                        String filePath = fileList[i].getPath();
                        BufferedReader buf = null;
                        try {
                            buf = new BufferedReader(new FileReader(filePath));
                            while(true){
                                String line = buf.readLine();
                                if(line == null){
                                    break;
                                }
                                resultList.add(line);
                            }
                            //여기서 buf를 닫아준다.
                            buf.close();
                            buf = null;
                        }
                        catch (Exception e) {
                            // Lines already read from a failing file stay in the list.
                            e.printStackTrace();
                            if (buf != null) {
                                try {
                                    buf.close();
                                }
                                catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        return resultList;
    }
}
