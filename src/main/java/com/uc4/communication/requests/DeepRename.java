package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class DeepRename extends XMLRequest 
{
    private String abortIfNameExists;
    private String includeFolderNames;
    String namePattern = "";
    String cleanPattern = "";
    
    public static enum AbortIfNameExistsMode
    {
       NEVER,
       ALWAYS,
       FIRST_FOLDER
    }
    
    public static enum IncludeFolderNamesMode
    {
       ALL,
       NONE,
       ONLY_FIRST,
       ALL_BUT_FIRST,
       SET_FIRST
    }
    
    /**
     * Standard Constructor
     */
    public DeepRename()
    {
       setAbortIfNameExists(AbortIfNameExistsMode.ALWAYS);
       setIncludeFolderNames(IncludeFolderNamesMode.ALL);
    }
    
    @Override
    protected String getSrc() 
    {
       return "oh";
    }

    @Override
    protected void createRequest(XMLDocument document, Element root, ConnectionAttributes c) 
    {
       root.setAttribute("name", "deeprename");
       
       root.setAttribute("namePattern", this.namePattern);
       root.setAttribute("cleanPattern", this.cleanPattern);
       root.setAttribute("abortIfNameExists", this.abortIfNameExists);
       root.setAttribute("includeFolderNames", this.includeFolderNames);
       
    }
    
    /**
     * The pattern to rename. It is stored in upper case.
     * 
     * @param pattern The 'from' pattern.
     */
    public void setNamePattern(String pattern)
    {
       this.namePattern = pattern.toUpperCase();
    }
    
    /**
     * The pattern to check for cleaning the names before renaming. It is stored in upper case.
     * 
     * @param pattern The pattern to check for cleaning.
     */
    public void setCleanPattern(String pattern)
    {
       this.cleanPattern = pattern.toUpperCase();
    }

    /**
     * Defines the behavior in the case that the name to be given via 'namePattern' already exists.
     * 
     * @param mode The behavior value. Options are: ALWAYS, FIRST_FOLDER, NEVER.
     */
    public void setAbortIfNameExists(AbortIfNameExistsMode mode)
    {
       this.abortIfNameExists = mode.toString();
    }
    
    /**
     * Defines how folder names will be considered during the rename process.
     * 
     * @param mode The behavior value. Options are: ALL_BUT_FIRST, NONE, ONLY_FIRST, SET_FIRST, ALL.
     */
    public void setIncludeFolderNames(IncludeFolderNamesMode mode)
    {
       this.includeFolderNames = mode.toString();
    }
}
