// Replaces xUtils 2 DbUtils: one SQLite database for the app, with a table per entity class (made
// on the first save) whose columns are the class's non-static, non-transient int, long and String
// fields; the int field "id" is the auto-increment key.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbUtils {
	private static final String DB_NAME = "xUtils.db";
	/**
	 * Only int, long and String fields become columns, unlike xUtils 2, which also maps boolean,
	 * float, double, Date and other types through its column converters; such fields are neither
	 * stored nor read here.
	 */
	private static final List<Class<?>> TYPES = Arrays.asList(int.class, long.class, String.class);
	private static DbUtils instance;

	private final String path;
	private final SQLiteDatabase db;

	private DbUtils(Context context) {
		path = context.getDatabasePath(DB_NAME).getPath();
		db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
	}

	// One instance per database file (a new app data dir, as in each Robolectric test, opens anew).
	public static synchronized DbUtils create(Context context) {
		if (instance == null || !instance.path.equals(context.getDatabasePath(DB_NAME).getPath()))
			instance = new DbUtils(context);
		return instance;
	}

	/**
	 * The new row id is written back into the entity's id field, whereas in xUtils 2 only
	 * saveBindingId does that and save leaves the id unset.
	 */
	public synchronized void save(Object entity) throws DbException {
		try {
			Class<?> type = entity.getClass();
			StringBuilder create = new StringBuilder(), names = new StringBuilder(), marks = new StringBuilder();
			List<Object> values = new ArrayList<Object>();
			Field id = null;
			for (Field f : columns(type)) {
				boolean isId = isId(f);
				create.append(create.length() > 0 ? ", " : "").append(f.getName()).append(isId ? " INTEGER PRIMARY KEY AUTOINCREMENT"
						: f.getType() == String.class ? " TEXT" : " INTEGER");
				if (isId) {
					id = f;
					continue;
				}
				names.append(names.length() > 0 ? ", " : "").append(f.getName());
				marks.append(marks.length() > 0 ? ", ?" : "?");
				values.add(f.get(entity));
			}
			db.execSQL("CREATE TABLE IF NOT EXISTS " + table(type) + " (" + create + ")");
			SQLiteStatement insert = db.compileStatement("INSERT INTO " + table(type) + " (" + names + ") VALUES (" + marks + ")");
			for (int i = 0; i < values.size(); i++)
				DatabaseUtils.bindObjectToProgram(insert, i + 1, values.get(i));
			long rowId = insert.executeInsert();
			insert.close();
			if (id != null)
				id.set(entity, (int) rowId);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public synchronized void delete(Object entity) throws DbException {
		try {
			Class<?> type = entity.getClass();
			for (Field f : columns(type))
				if (isId(f) && tableExists(type))
					db.execSQL("DELETE FROM " + table(type) + " WHERE id = ?", new Object[] { f.get(entity) });
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void deleteAll(List<?> entities) throws DbException {
		if (entities != null)
			for (Object entity : entities)
				delete(entity);
	}

	// Finders return null, and count 0, while the table does not exist yet.
	public <T> T findFirst(Selector selector) throws DbException {
		List<T> list = find(selector.getEntityType(), selector.getWhere(), selector.getArgs(), " LIMIT 1");
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	public <T> List<T> findAll(Selector selector) throws DbException {
		return find(selector.getEntityType(), selector.getWhere(), selector.getArgs(), "");
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return find(entityType, "", null, "");
	}

	public synchronized long count(Class<?> entityType) throws DbException {
		try {
			return tableExists(entityType) ? DatabaseUtils.queryNumEntries(db, table(entityType)) : 0;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private synchronized <T> List<T> find(Class<?> type, String where, String[] args, String limit) throws DbException {
		try {
			if (!tableExists(type))
				return null;
			List<T> result = new ArrayList<T>();
			Cursor c = db.rawQuery("SELECT * FROM " + table(type) + (where.isEmpty() ? "" : " WHERE " + where) + limit, args);
			try {
				while (c.moveToNext()) {
					Constructor<?> ctor = type.getDeclaredConstructor();
					ctor.setAccessible(true);
					Object entity = ctor.newInstance();
					for (Field f : columns(type)) {
						int i = c.getColumnIndex(f.getName());
						if (i < 0 || c.isNull(i))
							continue;
						f.set(entity, read(c, i, f.getType()));
					}
					result.add((T) entity);
				}
			} finally {
				c.close();
			}
			return result;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private static Object read(Cursor c, int i, Class<?> t) {
		return t == int.class ? c.getInt(i) : t == long.class ? (Object) c.getLong(i) : c.getString(i);
	}

	private boolean tableExists(Class<?> type) {
		return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { table(type) }) > 0;
	}

	private static String table(Class<?> type) {
		return type.getName().replace('.', '_');
	}

	private static boolean isId(Field f) {
		return f.getName().equals("id");
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : type.getDeclaredFields()) {
			if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && TYPES.contains(f.getType())) {
				f.setAccessible(true);
				fields.add(f);
			}
		}
		return fields;
	}
}
