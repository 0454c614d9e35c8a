package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

/**
 * Form of the CMP type mapping page. The type map holds one "java type=column type" pair a line.
 */
public class JDBCCMPTypeMappingForm extends UniqueNamedManagementForm
{
	protected String name;
	protected String description;
	protected String typeMap;

	/**
	 * Clears the name, description and map; the default pairs come only from addDefaultTypeMap.
	 */
	public void init()
	{
		super.init();
		this.name = null;
		this.description = null;
		this.typeMap = null;
	}

	/**
	 * Offers the usual Java types with standard SQL column types for a new mapping.
	 */
	public void addDefaultTypeMap()
	{
		// Six "java type=column type" pairs, one a line, with no newline after the last. A later
		// setTypeMap replaces the whole text.
		this.typeMap = "java.lang.String=VARCHAR(256)\njava.lang.Integer=INTEGER\njava.lang.Long=BIGINT\n"
				+ "java.lang.Double=DOUBLE\njava.math.BigDecimal=DECIMAL\njava.util.Date=TIMESTAMP";
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getTypeMap()
	{
		return typeMap;
	}

	public void setTypeMap(String typeMap)
	{
		this.typeMap = typeMap;
	}
}
