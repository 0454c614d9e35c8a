package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

import org.apache.struts.upload.FormFile;

/**
 * Form of the page that lists the data sources of a server, with their delete boxes and the upload
 * of a driver archive to one or all servers.
 */
public class JDBCDataSourcesForm extends ManagementForm
{
	protected TableList list;
	protected String[] serverNames;
	protected String uploadServer;
	/**
	 * The driver archive to upload; null after init until a setter fills it.
	 */
	protected FormFile uploadedArchive;
	protected String uploadMessage;

	public void init()
	{
		super.init();
		this.list = null;
		// An empty array rather than null, so the server names can be iterated before any are set.
		// The other fields start null.
		this.serverNames = new String[0];
		this.uploadServer = null;
		this.uploadedArchive = null;
		this.uploadMessage = null;
	}

	public TableList getList()
	{
		return list;
	}

	public void setList(TableList list)
	{
		this.list = list;
	}

	public String[] getServerNames()
	{
		return serverNames;
	}

	public void setServerNames(String[] serverNames)
	{
		this.serverNames = serverNames;
	}

	public String getUploadServer()
	{
		return uploadServer;
	}

	public void setUploadServer(String uploadServer)
	{
		this.uploadServer = uploadServer;
	}

	public FormFile getUploadedArchive()
	{
		return uploadedArchive;
	}

	public void setUploadedArchive(FormFile uploadedArchive)
	{
		this.uploadedArchive = uploadedArchive;
	}

	public String getUploadMessage()
	{
		return uploadMessage;
	}

	public void setUploadMessage(String uploadMessage)
	{
		this.uploadMessage = uploadMessage;
	}
}
