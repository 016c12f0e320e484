// Replaces xUtils 2 db.sqlite.Selector: an entity class and a WHERE clause whose values are bound
// as ? parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only where and and, unlike xUtils 2's Selector, which also has or, orderBy, limit and
 * offset.
 */
public class Selector {
	private final Class<?> entityType;
	private final StringBuilder where = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String columnName, String op, Object value) {
		return add("", columnName, op, value);
	}

	public Selector and(String columnName, String op, Object value) {
		return add(" AND ", columnName, op, value);
	}

	private Selector add(String joiner, String columnName, String op, Object value) {
		where.append(joiner).append(columnName).append(' ').append(op).append(" ?");
		args.add(String.valueOf(value));
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public String getWhere() {
		return where.toString();
	}

	public String[] getArgs() {
		return args.toArray(new String[0]);
	}
}
