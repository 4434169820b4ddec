/*
 * Records the contents of a source directory in a destination directory: the files go into
 * snap.zip, an XML description goes into snap.xml, and when debugging is on an HTML rendering goes
 * into snap.html. The run method stores the source path in top, then builds the zip and then the
 * XML report. Each step gets the files from getFileList and narrows them with filterFiles.
 * getRelativePath depends on top, so top must be set before the report is built. A Windows
 * shortcut (.lnk) is replaced by its target when that target exists, and a directory target is
 * expanded to the files beneath it.
 */
package com.uc4.ara.feature.snapshot;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.utils.FileUtil;
import com.uc4.ara.feature.utils.WindowsShortcut;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class CreateFileSnapshot extends AbstractSnapFeature {

   /**
    * Absolute path of the source directory, which getRelativePath cuts off the front of each
    * absolute path. It must be set before any report is built.
    */
   private String top;

   /**
    * Snapshot for files.
    */
   @Override
   public int run(final String[] args) {
      // Stays 0 unless an exception reaches the catch block below, which sets it to 999.
      int status = 0;

      final String dest = args[0];
      final String src = args[1];
      final String includefilters = args[2];
      final String excludefilters = args[3];

      try {
         final File destDir = new File(dest);
         final File srcDir = new File(src);

         // Must be assigned before xmlFileReport, because addFile calls getRelativePath, which
         // cuts this prefix off each path.
         top = srcDir.getAbsolutePath();

         // The result of mkdirs is ignored here; the isDirectory check below catches a failed
         // creation.
         if (!destDir.exists()) {
            destDir.mkdirs();
         }

         logMsg("Dest Dir: " + destDir.getAbsolutePath());

         // Throwing lets the shared catch block log the problem and return 999.
         if (destDir.isDirectory() == false) {
            throw new Exception(destDir.getAbsolutePath() + " does not exist or can't be created. Aborting ...");
         }

         logMsg("Src Dir: " + srcDir.getAbsolutePath());

         // creating the zip
         zipFiles(destDir, srcDir, includefilters, excludefilters);

         // and the xml snap
         final Document snapXml = xmlFileReport(destDir, srcDir, includefilters, excludefilters);
         final String xml = FeatureUtil.xmlToString(snapXml);
         final File metaDataFile = new File(destDir, "snap.xml");
         FeatureUtil.writeFile(xml, metaDataFile);

         // The HTML rendering is made only in debug mode, from the same document written to
         // snap.xml.
         if (FeatureUtil.isDbgEnabled()) {
            htmlFileReport(destDir, snapXml);
         }
      } catch (final Exception e) {
         // Any failure in any step ends up here, so a failed zip also stops the XML report.
         logMsg(e);
         status = 999;
      }

      return status;
   }

   /**
    * Names each entry by its path below srcDir, so the archive keeps the source tree's layout.
    */
   private void zipFiles(final File destDir, final File srcDir, final String includefilters, final String excludefilters) throws IOException {
      List<File> files = getFileList(srcDir);
      files = filterFiles(files, includefilters, excludefilters);
      final File zipFile = new File(destDir, "snap.zip");

      logMsg("Content-File: " + zipFile.getAbsolutePath());
      final ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));

      try {
         File f = null;
         StringBuilder fileName = null;
         // The +1 skips the separator after the source path: for src "/data/app" (9 chars) start
         // is 10, so "/data/app/conf/a.txt" becomes "conf/a.txt".
         final int start = srcDir.getAbsolutePath().length() + 1;

         for (final File file : files) {

            final String absolutePath = file.getAbsolutePath().substring(start);
            fileName = new StringBuilder().append(absolutePath);

            // The canonical file resolves links, so the bytes are read from the real file.
            f = file.getCanonicalFile();

            // a windows shortcut is replaced by its target, if the target exists
            if (absolutePath.endsWith(".lnk")) {
               // A shortcut whose target does not exist produces no zip entry, because continue
               // skips the add below.
               String realFileName = "";
               try {
                  realFileName = new WindowsShortcut(file).getRealFilename();
                  if (!new File(realFileName).exists()) {
                     continue;
                  }
                  // Replaces the shortcut's own name with the target's name: "links/tool.lnk"
                  // pointing at "C:\tools\bin" becomes "links/bin".
                  fileName.delete(fileName.length() - f.getName().length(), fileName.length());
                  f = new File(realFileName);
                  fileName.append(f.getName());
               } catch (final ParseException e) {
                  logMsg(file.getAbsolutePath() + " " + e.getMessage());
               }

               // Each regular file under a directory target is added as the entry name plus its
               // path below the target, e.g. "links/bin" + "/x.exe". The directory entry itself is
               // still added on the line after this block.
               if (f.isDirectory()) {
                  final String rfName = fileName.toString();
                  for (final File rf : getFileList(f)) {
                     if (rf.isFile()) {
                        addFileToZip(zip, rfName.concat(rf.getAbsolutePath().substring(f.getAbsolutePath().length())), rf);
                     }
                  }
               }
            }

            addFileToZip(zip, fileName.toString(), f);

         }
      } finally {
         if (zip != null) {
            zip.close();
         }
      }
   }

   /**
    * Directories become empty entries whose names end in "/". Files are copied in 8 KiB chunks.
    */
   protected void addFileToZip(final ZipOutputStream zip, String fileName, final File f) throws IOException {

      // Must end with a slash. Will fail otherwise.
      final boolean isDir = f.isDirectory();
      // ZipEntry treats a name as a directory only when it ends with "/".
      if (isDir) {
         fileName = (fileName.endsWith("/")) ? fileName : (fileName + "/");
      }
      dbgMsg("Zipping " + fileName);

      final ZipEntry entry = new ZipEntry(fileName);

      zip.putNextEntry(entry);

      if (!isDir) {
         final byte[] buf = new byte[8192];
         // Opened read-only and closed in finally, so a failed read does not leak the handle.
         final RandomAccessFile raf = new RandomAccessFile(f, "r");
         try {
            int len = 0;
            while ((len = raf.read(buf)) != -1) {
               zip.write(buf, 0, len);
            }
         } finally {
            raf.close();
         }
      }
      zip.closeEntry();
   }

   /**
    * Builds its own filtered file list, separately from zipFiles. The root records the hash type,
    * the source path, the destination directory's name as guid, and the current time.
    */
   private Document xmlFileReport(final File destDir, final File srcDir, final String includefilters, final String excludefilters)
         throws IOException, ParserConfigurationException, SAXException, NoSuchAlgorithmException {

      List<File> files = getFileList(srcDir);
      files = filterFiles(files, includefilters, excludefilters);

      Document doc;
      Element parent;
      doc = FeatureUtil.createDocument("<snapshot/>");
      parent = doc.getDocumentElement();
      parent.setAttribute("type", "file");
      parent.setAttribute("hashType", "MD5");
      parent.setAttribute("srcDir", srcDir.getAbsolutePath());
      parent.setAttribute("guid", destDir.getName());
      parent.setAttribute("date", dateFormat.format(new Date()));

      // getFilters returns the excludes at index 0 and the includes at index 1. Both are written
      // out so the report keeps the regexes it was built with.
      final List<Pattern>[] regexFilters = getFilters(includefilters, excludefilters);
      final List<Pattern> excludes = regexFilters[0];
      final List<Pattern> includes = regexFilters[1];
      for (final Pattern exclude : excludes) {
         final Element ele = doc.createElement("exclude");
         ele.setAttribute("regex", exclude.pattern());
         parent.appendChild(ele);
      }
      for (final Pattern include : includes) {
         final Element ele = doc.createElement("include");
         ele.setAttribute("regex", include.pattern());
         parent.appendChild(ele);
      }

      // The element returned by addFile becomes the parent for the next file. The tree therefore
      // depends on the order of the list, with each entry placed under the directory most recently
      // added or found.
      for (final File f : files) {
         parent = addFile(parent, f);
      }
      return doc;
   }

   /**
    * Adds one dir or file element and returns the element to use as the parent for the next entry.
    */
   private Element addFile(Element parentDir, File f) throws NoSuchAlgorithmException, IOException {

      // Climbs from the current parent until it finds the ancestor named by f's parent relative
      // path, or the root, whose name attribute is empty. Example: the parent is "a/b" and the new
      // dir is "a/c"; "a/b" is not "a", so the walk moves to "a" and appends there.
      if (f.isDirectory()) {
         String prevDir = parentDir.getAttribute("name");
         while (prevDir != null && prevDir.length() > 0) {
            if (prevDir.equals(getRelativePath(f.getParentFile()))) {
               break;
            }
            parentDir = (Element) parentDir.getParentNode();
            prevDir = parentDir.getAttribute("name");
         }

         final Element dir = parentDir.getOwnerDocument().createElement("dir");
         // The name holds the full relative path, not just the last path segment.
         dir.setAttribute("name", getRelativePath(f));
         parentDir.appendChild(dir);
         parentDir = dir;
      } else {
         final Element file = parentDir.getOwnerDocument().createElement("file");
         String fname = f.getName();

         // a windows shortcut is replaced by its target, if the target exists
         if (fname.endsWith(".lnk")) {
            try {
               final String realFileName = new WindowsShortcut(f).getRealFilename();
               if (!new File(realFileName).exists()) {
                  // A missing target adds nothing and leaves the parent unchanged.
                  return parentDir;
               }
               // Keeps the relative directory prefix of the shortcut, including its trailing
               // separator, and drops the .lnk name.
               fname = getRelativePath(f).substring(0, getRelativePath(f).length() - fname.length());
               f = new File(realFileName);
               fname = fname.concat(f.getName());
            } catch (final ParseException e) {
               logMsg(f.getAbsolutePath() + " " + e.getMessage());
            }

            // Each file under a directory target is appended to the document root, not to the
            // current directory. Its name is the prefix plus the path below the target, and
            // location is its absolute path.
            if (f.isDirectory()) {
               for (final File rf : getFileList(f)) {
                  Element parentDirTop = parentDir.getOwnerDocument().getDocumentElement();
                  if (rf.isFile()) {
                     final Element symFile = parentDir.getOwnerDocument().createElement("file");
                     symFile.setAttribute("name", fname.concat(rf.getAbsolutePath().substring(f.getAbsolutePath().length())));
                     final Date date = new Date(rf.lastModified());
                     symFile.setAttribute("location", rf.getAbsolutePath());
                     symFile.setAttribute("lastModified", dateFormat.format(date));
                     symFile.setAttribute("hash", FileUtil.calcHash(rf, "MD5"));
                     symFile.setAttribute("size", String.valueOf(rf.length()));
                     parentDirTop.appendChild(symFile);
                  }
               }
               return parentDir;
            }
            // For a file target, location is the target's path and the name is just the target's
            // own file name.
            file.setAttribute("location", f.getAbsolutePath());
            fname = f.getName();
         }
         file.setAttribute("name", fname);
         // The metadata is read from the canonical file, so a link reports the size and hash of
         // its target.
         f = f.getCanonicalFile();
         final Date date = new Date(f.lastModified());
         file.setAttribute("lastModified", dateFormat.format(date));
         file.setAttribute("hash", FileUtil.calcHash(f, "MD5"));
         file.setAttribute("size", String.valueOf(f.length()));
         parentDir.appendChild(file);
      }
      return parentDir;
   }

   /**
    * Strips top and then the leading separator: with top "/data/app", "/data/app/conf" gives
    * "conf", and top itself gives "".
    */
   private String getRelativePath(final File f) throws IOException {
      String path = f.getAbsolutePath().substring(top.length());
      if (path.length() > 0) {
         path = path.substring(1);
      }
      return path;
   }

   /**
    * Loads CreateFileSnapshot.xsl from beside this class. The stream is closed once the
    * transformer is compiled, and the result is written to snap.html.
    */
   private void htmlFileReport(final File destDir, final Document snapXml)
         throws IOException, TransformerConfigurationException, TransformerException {

      final InputStream is = this.getClass().getResourceAsStream("CreateFileSnapshot.xsl");
      final Transformer transformer;
      try {
         transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(is));
      } finally {
         if (is != null) {
            is.close();
         }
      }

      final FileOutputStream os = new FileOutputStream(new File(destDir, "snap.html"));
      try {
         final Result result = new StreamResult(os);
         final DOMSource source = new DOMSource(snapXml);
         transformer.transform(source, result);
      } finally {
         os.close();
      }
   }

   /**
    * Exactly four arguments: destination, source, include filters and exclude filters.
    */
   @Override
   public int getMinParams() {
      return 4;
   }

   @Override
   public int getMaxParams() {
      return 4;
   }

   @Override
   public void printUsage() {
      FeatureUtil.logMsg("CreateFileSnapshot Command:");
      FeatureUtil.logMsg("CreateFileSnapshot <destination> <src> <includeFilters> <excludeFilters>");
   }

}
