/*
 * Minimal entity that gives the ilike tests a table to query.
 */
package org.springside.modules.orm.hibernate;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Greeting {
	@Id
	public int id;
	public String name;
}
