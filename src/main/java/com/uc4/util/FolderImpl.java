package com.uc4.util;

import com.uc4.api.objects.IFolder;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Children are kept in a TreeSet ordered by FolderComparator, so ordering and duplicate detection
 * among siblings follow the comparator, not equals().
 */
public class FolderImpl implements IFolder
{
   /**
    * Comparator
    */
   private final static FolderComparator comp = new FolderComparator();

   /**
    * FolderComparator
    */
   static class FolderComparator implements Comparator<IFolder>, Serializable
   {
      private static final long serialVersionUID = 1L;

      /**
       * Ids must be decimal integers; any other id makes parseInt throw NumberFormatException
       * while the folder is being added. If either id is below 10, the two are ordered by id, so
       * ids 0-9 always precede user folders (3 before 12). Two user folders with equal names
       * compare as 0, and TreeSet.add keeps only the first.
       */
      @Override
      public int compare(IFolder o1, IFolder o2)
      {
         Integer s1 = Integer.parseInt(o1.getId());
         Integer s2 = Integer.parseInt(o2.getId());

         /*
          * user defined folders are in id range 10.....
          * the there are 0-9 id's
          * these have to sort by their ids
          *
          * ids >= 10 indicates user defined folder
          */
         if (s1 >= 10 && s2 >= 10)
         {
            // user folders sort by their names
            return o1.getName().compareTo(o2.getName());
         }
         else
         {
            // system folders sort by their ids
            return s1.compareTo(s2);
         }
      }
   }

   /** Local fields with getter methods. */
   private String name;
   private String title;
   private String id;
   private String parentId;
   private String type;

   /** List of all subfolders. */
   private Set<IFolder> subfolder;

   /** The current parent folder, needed to create the path. */
   private IFolder parent;

   /**
    * Constructor creates a folder of a given name and title with serveral id's.
    * @param name The name of the folder.
    * @param title The title of the folder.
    * @param id The ID of the folder.
    * @param parentId The parent id of this folder.
    * @param type The Type of the folder.
    */
   public FolderImpl(String name, String title, String id,
         String parentId, String type)
   {
      this.name = name;
      this.title = title;
      this.id = id;
      this.parentId = parentId;
      this.type = type;
   }

   /**
    * Adds a new subfolder to the current FolderImpl.
    * @param child The new child element.
    */
   public void addChild(FolderImpl child)
   {
      if (subfolder == null)
      {
         // The set is created on the first addChild; until then subfolder() returns null and
         // getSubFolder returns null.
         subfolder = new TreeSet<IFolder>(comp);
      }
      subfolder.add(child);
   }

   /**
    * Returns the ID of the folder.
    * @return The ID of the folder.
    */
   @Override
   public String getId()
   {
      return id;
   }

   /**
    * Returns the name of the folder.
    * @return The name of the folder.
    */
   @Override
   public String getName()
   {
      return name;
   }

   /**
    * Returns the title of the folder.
    * @return The title of the folder.
    */
   @Override
   public String getTitle()
   {
      return title;
   }

   /**
    * Returns the parent id of the folder.
    * @return The parent id of the folder.
    */
   public String getParentId()
   {
      return parentId;
   }

   /**
    * Sets the parent folder of this folder.
    * @param pare The new parent FolderImpl.
    */
   public void setParent(IFolder pare)
   {
      // Parent and child links are independent: addChild does not set the parent and setParent
      // does not register a child, so both must be called.
      parent = pare;
   }

   @Override
   public boolean equals(Object obj)
   {
      // test type
      if (!(obj instanceof FolderImpl))
      {
         return false;
      }
      // Identity is the id alone; id must not be null, and hashCode uses the same field.
      return ((FolderImpl) obj).id.equals(id);
   }

   @Override
   public int hashCode()
   {
      return id.hashCode();
   }

   /**
    * Returns a subfolder by name.
    * @param name The name of the subfolder.
    * @param recursive If true, tries to find the subfolder recursively.
    * @return The requested subfolder or null if it doesn't exists.
    */
   @Override
   public IFolder getSubFolder(String name, boolean recursive)
   {
      if (subfolder == null)
      {
         return null;
      }

      // try to find the subfolder in my child list
      for (IFolder fold : subfolder)
      {
         // Depth-first in comparator order: a match deep inside an earlier child wins over a later
         // direct child of the same name.
         if (fold.getName().equals(name))
         {
            return fold;
         }
         if (recursive)
         {
            IFolder f2 = fold.getSubFolder(name, true);
            if (f2 != null)
            {
               return f2;
            }
         }
      }
      // Nothing found
      return null;
   }

   /**
    * Returns the list with subfolders.
    * @return The list with subfolders.
    */
   @Override
   public Iterator<IFolder> subfolder()
   {
      if (subfolder == null)
      {
         return null;
      }
      return subfolder.iterator();
   }

   /**
    * Returns the current parent folder.
    * @return The parent folder or null if the current this folder has no parent.
    */
   @Override
   public IFolder getParent()
   {
      return parent;
   }

   /**
    * Returns the path from the root folder to this folder.
    * <pre>
    * Example:
    * ~/temp/test
    * </pre>
    * @return The path of this folder.
    */
   @Override
   public String fullPath()
   {
      StringBuilder sb = new StringBuilder();
      IFolder me = this;
      // Names are prepended while walking up to the root, giving "a/b/c" for root a, child b,
      // grandchild c, with no leading slash.
      while (me != null)
      {
         sb.insert(0, me.getName());
         me = me.getParent();
         if (me != null)
         {
            sb.insert(0, '/');
         }
      }
      return sb.toString();
   }

   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      IFolder me = this;
      while (me != null)
      {
         // Stops at the first folder whose name contains " - " after position 0 and drops it and
         // its ancestors. With the chain "X - Y", b, c the result is "/b/c", with a leading slash.
         if (me.getName().indexOf(" - ") > 0)
         {
            break;
         }

         sb.insert(0, me.getName());
         me = me.getParent();
         if (me != null)
         {
            sb.insert(0, '/');
         }
      }
      return sb.toString();
   }

   /**
    * Returns the type of this folder.
    * @return type of the folder
    */
   @Override
   public String getType()
   {
      return type;
   }
}
