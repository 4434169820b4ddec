/*
 * Compares one file with its copy in a snapshot. It reads snap.xml in the archive directory,
 * storing its date attribute in the inherited zipDate field. It then resolves the current file
 * either from a source directory listed in snap.xml or from an explicit path, finds the matching
 * entry in snap.zip, extracts it under the diffs directory and calls the inherited diff to write
 * the diff file. Missing files or entries end the run with an exception rather than a status code.
 */
package com.uc4.ara.feature.tomcat;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.snapshot.DetailedCompareFileSnapshot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This feature does a detailed compare of a file with a version of that file in a snapshot.
 *
 * Usage: DetailedCompareTomcatSnapshot &lt;archive directory> &lt;relative path of file to diff>
 *      &lt;file name to use for the xml of the diffs>
 */
public class DetailedCompareTomcatSnapshot extends DetailedCompareFileSnapshot {

    @Override
    public int run(String[] args) throws Exception {
        int status = 0;
        String dest = args[0];
        String fileName = args[1];
        String diffName = args[2];

        File destDir = new File(dest);
        Document doc = FeatureUtil.createDocument(new File(destDir, "snap.xml"));
        Element root = doc.getDocumentElement();
        zipDate = root.getAttribute("date");

        File file = null;
        //split string into file path and name of the entry in the snapshot
        String[] symName = fileName.split("\\*");
        // When fileName holds exactly one '*', the part before it is a file path whose first
        // character is dropped, and the part after it is the entry name under Server. diffName is
        // then expected to contain a '*' too, and the part after its first '*' names the diff.
        if(symName.length != 2){
            String type = "application";	// if fileName does not start with '/', it is application
            // For "/conf/server.xml", fileName becomes "Server/conf/server.xml". No separator is
            // added because the name already starts with one. For "WEB-INF/web.xml", fileName
            // becomes "Application" plus a separator plus "WEB-INF/web.xml".
            if (fileName.startsWith("/") || fileName.startsWith("\\")) {
                type = "server";			// if fileName starts with '/', it is server
                fileName = "Server" + fileName;
                diffName = "Server" + diffName;
            } else {
                fileName = "Application" + File.separator + fileName;
                diffName = "Application" + File.separator + diffName;
            }

            NodeList nodeList = doc.getElementsByTagName(type);
            if(nodeList.getLength() > 0) {
                // The srcDir attribute is taken from the first server or application element.
                // substring(type.length() + 1) removes the prefix and its separator: "server" has
                // length 6, so index 7 of "Server/conf/server.xml" gives "conf/server.xml".
                String src = ((Element) nodeList.item(0)).getAttribute("srcDir");
                File srcDir = new File(src);
                file = new File(srcDir, fileName.substring(type.length() + 1));

                if (!file.exists()) {
                    throw new FileNotFoundException(fileName);
                }
            } else {
                throw new Exception("Can't get source directory of " + type + " from file "
                        + new File(destDir, "snap.xml").getAbsolutePath() + ". Aborting ...");
            }

        } else{
            file = new File(symName[0].substring(1));
            if (!file.exists()) {
                throw new FileNotFoundException(fileName);
            }
            fileName = "Server"+ File.separator + symName[1];
            diffName = "Server"+ File.separator +diffName.split("\\*")[1];
        }

        ZipInputStream is = new ZipInputStream(new FileInputStream(new File(destDir, "snap.zip")));
        try {
            ZipEntry entry;
            // Entries are scanned in order and names must match exactly, separators included, so
            // the loop stops at the first equal name.
            while ((entry = is.getNextEntry()) != null) {
                if (entry.getName().equals(fileName)) {
                    dbgMsg("File is found in the snap.zip: " + entry.getName());
                    break;
                }
            }

            // A null entry means the scan reached the end of the zip without a match.
            if (entry == null) {
                is.close();
                throw new FileNotFoundException("zip://" + fileName);
            }

            //extract the zip file
            File unzipDir = new File(destDir, "diffs");
            // The extracted copy and the diff file both sit under destDir/diffs, keeping the
            // entry's relative path, so mkdirs creates the intermediate directories.
            File unzipFile = new File(unzipDir, fileName);
            File diffFile = new File(unzipDir, diffName);
            unzipFile.getParentFile().mkdirs();

            FileOutputStream out = new FileOutputStream(unzipFile);
            try {
                byte[] b = new byte[8192];
                int ret;
                while (true) {
                    // Copying ends when available() reports no more data or read returns -1, and
                    // each chunk of up to 8192 bytes is written as it is read.
                    if (is.available() <= 0) {
                        break;
                    }
                    ret = is.read(b);
                    if (ret == -1) {
                        break;
                    }
                    out.write(b, 0, ret);
                    out.flush();
                }
            } finally {
                out.close();
            }
            is.close();

            // do the diff
            diff(unzipFile, file, diffFile);

            // The reported file is the one written by diff, which receives the extracted snapshot
            // copy first and the current file second.
            logMsg("Result-File: " + diffFile.getAbsolutePath());
        } finally {
            is.close();
        }

        // Always 0, because every failure is thrown.
        return status;
    }

    @Override
    public void printUsage() {
        FeatureUtil.logMsg("DetailedCompareTomcatSnapshot Command:");
        FeatureUtil.logMsg(
                "DetailedCompareTomcatSnapshot < archive directory>"
                        + " <relative path of file to diff> < file name to use for the xml of the diffs>");
    }
}
