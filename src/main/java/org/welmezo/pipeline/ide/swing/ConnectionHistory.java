/*
 * Keeps a list of past connection settings and saves it to a properties file. Keys are built from
 * the prefix: one count key plus driver, url and username keys per index, such as
 * pipelineTalent.conn.0.url. Loading reads indexes 0 to count-1, and store() rewrites the whole
 * file from the list, renumbering from 0.
 */
package org.welmezo.pipeline.ide.swing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.welmezo.pipeline.ide.ConnectionConfig;

class ConnectionHistory{ 
  
  
  protected String prefix = "pipelineTalent.conn.";
  protected Vector history = new Vector();
  
  protected File propertiesFile;
  
  protected Properties props = new Properties();
  
  public ConnectionHistory (){
    
  }
  
  public ConnectionHistory (File f)  throws IOException{
    this();
    this.propertiesFile = f;
    FileInputStream in = new FileInputStream(this.propertiesFile);
    try{
      props.load(in);
    }finally{
      in.close();
    }
    // A missing count key makes parseInt throw NumberFormatException, while missing per-record
    // keys come back as null.
    int count = Integer.parseInt(this.props.getProperty(this.prefix+"count"));
    for(int i=0;i<count;i++){ 
      String driver = this.props.getProperty(this.prefix+i+".driver");
      String url = this.props.getProperty(this.prefix+i+".url");
      String username = this.props.getProperty(this.prefix+i+".username");
      // Passwords are not written to the file, so each loaded record gets a new empty one.
      ConnectionConfig connConfig = new ConnectionConfig(driver, url, username, new String());
      this.history.add(i, connConfig);      
    }
  }
  
  public int getCount(){
    return this.history.size();
  }
  
  public ConnectionConfig getRecord(int index){
    return (ConnectionConfig) this.history.get(index);
  }
  
  /**
   * Changes only the in-memory list; nothing reaches the file until store() runs.
   */
  public void addRecord(ConnectionConfig connConfig){
    this.history.add(connConfig);
  }
  
  public void removeRecord(String url) throws IOException{
    for(Iterator iter = this.history.iterator();iter.hasNext();){
      ConnectionConfig connConfig = (ConnectionConfig)iter.next();
      // Only the first record with a matching URL is removed. The break also ends the loop before
      // the changed Vector's iterator is used again.
      if(connConfig.getUrl().equals(url)){
        this.history.remove(connConfig);
        break;
      }
    }
    this.store();
  }
  
  public void store() throws IOException{
    // A fresh Properties object drops the keys of records past the new count, which would
    // otherwise be written back.
    props = new Properties();
    int size = this.history.size();
    props.setProperty(this.prefix+"count", ""+size);
    int i=0;
    for(Iterator iter = this.history.iterator();iter.hasNext();){
      ConnectionConfig connConfig = (ConnectionConfig)iter.next();
      props.setProperty(this.prefix+i+".driver", connConfig.getDriver());
      props.setProperty(this.prefix+i+".url", connConfig.getUrl());
      props.setProperty(this.prefix+i+".username", connConfig.getUsername());
      i++;
    }
    // Needs propertiesFile to be set, which only the File constructor does.
    FileOutputStream out = new FileOutputStream(this.propertiesFile);
    try{
      props.store(out, null);
    }finally{
      out.close();
    }
  }

}
