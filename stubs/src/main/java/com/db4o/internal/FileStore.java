// Part of the db4o stand-in (not a db4o class): the data of one store file. Objects live in memory; each
// commit appends a block (stored objects as Java-serialized bytes, deleted ids) to the file, which is
// replayed on open. The file is locked while open (FileLock + a set of paths open in this process).
package com.db4o.internal;

import com.db4o.ext.DatabaseClosedException;
import com.db4o.ext.DatabaseFileLockedException;
import com.db4o.ext.Db4oException;
import com.db4o.ext.IncompatibleFileFormatException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

public final class FileStore {

	private static final byte[] MAGIC = { 'J', 'O', 'B', 'S', 'T', 'O', 'R', 'E' };
	private static final int VERSION = 1;
	private static final int HEADER_LENGTH = MAGIC.length + 4;
	private static final byte OP_STORE = 1;
	private static final byte OP_DELETE = 2;

	private static final Set<String> OPEN_PATHS = new HashSet<String>();

	final ConfigImpl config;
	private final String path;
	private final String lockKey;
	private RandomAccessFile file;
	private FileLock lock;
	private boolean closed;

	/** Committed records by class name, each in id order. */
	private final Map<String, LinkedHashMap<Long, Rec>> byClass = new LinkedHashMap<String, LinkedHashMap<Long, Rec>>();
	private final Map<Long, Rec> byId = new HashMap<Long, Rec>();
	private final Map<Object, Long> ids = new IdentityHashMap<Object, Long>();
	private final Map<String, Class<?>> classCache = new HashMap<String, Class<?>>();
	private long nextId = 1;

	static final class Rec {
		final long id;
		final String className;
		byte[] bytes;
		Object obj;

		Rec(long id, String className, byte[] bytes, Object obj) {
			this.id = id;
			this.className = className;
			this.bytes = bytes;
			this.obj = obj;
		}
	}

	private FileStore(String path, String lockKey, ConfigImpl config) {
		this.path = path;
		this.lockKey = lockKey;
		this.config = config;
	}

	public static FileStore open(String path, ConfigImpl config) {
		File f = new File(path);
		String key;
		try {
			key = f.getCanonicalPath();
		} catch (IOException e) {
			key = f.getAbsolutePath();
		}
		synchronized (OPEN_PATHS) {
			if (OPEN_PATHS.contains(key)) {
				throw new DatabaseFileLockedException(path);
			}
			OPEN_PATHS.add(key);
		}
		FileStore store = new FileStore(path, key, config);
		try {
			store.openFile(f);
			return store;
		} catch (RuntimeException e) {
			store.release();
			throw e;
		} catch (IOException e) {
			store.release();
			throw new Db4oException(path + ": " + e.getMessage(), e);
		}
	}

	private void openFile(File f) throws IOException {
		File parent = f.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		file = new RandomAccessFile(f, "rw");
		FileChannel channel = file.getChannel();
		try {
			lock = channel.tryLock();
		} catch (OverlappingFileLockException e) {
			lock = null;
		}
		if (lock == null) {
			throw new DatabaseFileLockedException(path);
		}
		if (file.length() == 0) {
			writeHeader(file);
		} else {
			long good = replay(file, new Replayer() {
				public void stored(long id, String className, byte[] bytes) {
					putRecord(new Rec(id, className, bytes, null));
				}

				public void deleted(long id) {
					removeRecord(id);
				}
			});
			if (good < file.length()) {
				// an unfinished last commit (crash while writing) is dropped
				file.setLength(good);
			}
			file.seek(good);
		}
		for (Long id : byId.keySet()) {
			nextId = Math.max(nextId, id.longValue() + 1);
		}
	}

	private static void writeHeader(RandomAccessFile raf) throws IOException {
		raf.seek(0);
		raf.write(MAGIC);
		raf.writeInt(VERSION);
	}

	interface Replayer {
		void stored(long id, String className, byte[] bytes);

		void deleted(long id);
	}

	/** Reads the header and all complete commit blocks; returns the offset after the last good block. */
	private static long replay(RandomAccessFile raf, Replayer r) throws IOException {
		long length = raf.length();
		raf.seek(0);
		byte[] magic = new byte[MAGIC.length];
		if (length < HEADER_LENGTH) {
			throw new IncompatibleFileFormatException("not a store file (too short)");
		}
		raf.readFully(magic);
		int version = raf.readInt();
		for (int i = 0; i < MAGIC.length; i++) {
			if (magic[i] != MAGIC[i]) {
				// A file written by db4o itself does not start with this header and is refused
				// with IncompatibleFileFormatException, since this stub reads only its own format
				// of Java-serialized commit blocks.
				throw new IncompatibleFileFormatException("not a store file of this program");
			}
		}
		if (version != VERSION) {
			throw new IncompatibleFileFormatException("unknown store file version " + version);
		}
		long pos = HEADER_LENGTH;
		while (pos + 12 <= length) {
			raf.seek(pos);
			int len = raf.readInt();
			if (len < 0 || pos + 4 + len + 8 > length) {
				break;
			}
			byte[] payload = new byte[len];
			raf.readFully(payload);
			long crc = raf.readLong();
			CRC32 c = new CRC32();
			c.update(payload);
			if (c.getValue() != crc) {
				break;
			}
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
			try {
				int n = in.readInt();
				for (int i = 0; i < n; i++) {
					byte op = in.readByte();
					long id = in.readLong();
					if (op == OP_STORE) {
						String className = in.readUTF();
						byte[] bytes = new byte[in.readInt()];
						in.readFully(bytes);
						r.stored(id, className, bytes);
					} else if (op == OP_DELETE) {
						r.deleted(id);
					} else {
						throw new IncompatibleFileFormatException("damaged store file");
					}
				}
			} catch (EOFException e) {
				throw new IncompatibleFileFormatException("damaged store file", e);
			}
			pos += 4 + len + 8;
		}
		return pos;
	}

	private static byte[] block(List<Object[]> entries) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(entries.size());
		for (Object[] e : entries) {
			out.writeByte(((Byte) e[0]).byteValue());
			out.writeLong(((Long) e[1]).longValue());
			if (((Byte) e[0]).byteValue() == OP_STORE) {
				out.writeUTF((String) e[2]);
				byte[] data = (byte[]) e[3];
				out.writeInt(data.length);
				out.write(data);
			}
		}
		out.flush();
		return bytes.toByteArray();
	}

	private static void appendBlock(RandomAccessFile raf, byte[] payload) throws IOException {
		CRC32 c = new CRC32();
		c.update(payload);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(payload.length + 12);
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(payload.length);
		out.write(payload);
		out.writeLong(c.getValue());
		out.flush();
		raf.seek(raf.length());
		raf.write(bytes.toByteArray());
	}

	private void putRecord(Rec r) {
		Rec old = byId.get(r.id);
		if (old != null) {
			removeRecord(r.id);
		}
		LinkedHashMap<Long, Rec> m = byClass.get(r.className);
		if (m == null) {
			m = new LinkedHashMap<Long, Rec>();
			byClass.put(r.className, m);
		}
		m.put(r.id, r);
		byId.put(r.id, r);
		if (r.obj != null) {
			ids.put(r.obj, r.id);
		}
	}

	private void removeRecord(long id) {
		Rec r = byId.remove(id);
		if (r == null) {
			return;
		}
		LinkedHashMap<Long, Rec> m = byClass.get(r.className);
		if (m != null) {
			m.remove(id);
			if (m.isEmpty()) {
				byClass.remove(r.className);
			}
		}
		if (r.obj != null) {
			ids.remove(r.obj);
		}
	}

	synchronized void checkOpen() {
		if (closed) {
			throw new DatabaseClosedException();
		}
	}

	synchronized long newId() {
		return nextId++;
	}

	/** The id of a committed object, or null. */
	synchronized Long idOf(Object o) {
		return ids.get(o);
	}

	synchronized boolean isCommitted(long id) {
		return byId.containsKey(id);
	}

	private Class<?> classOf(String name) {
		if (classCache.containsKey(name)) {
			return classCache.get(name);
		}
		try {
			Class<?> c = ObjectCodec.loadClass(name);
			classCache.put(name, c);
			return c;
		} catch (ClassNotFoundException e) {
			return null;
		} catch (LinkageError e) {
			return null;
		}
	}

	private Object materialize(Rec r) {
		if (r.obj == null && r.bytes != null) {
			try {
				// Each record is decoded on its own in this stub, so after the file is reopened an
				// object referenced from a stored object is a separate copy from that object's own
				// record, unlike db4o, which keeps one shared object.
				r.obj = ObjectCodec.decode(r.bytes);
				r.bytes = null;
				ids.put(r.obj, r.id);
			} catch (ClassNotFoundException e) {
				return null;
			} catch (IOException e) {
				throw new IncompatibleFileFormatException("cannot read stored " + r.className + ": " + e.getMessage(), e);
			}
		}
		return r.obj;
	}

	/** Committed objects that are instances of type (all when null), with their ids, in id order. */
	synchronized List<Object[]> extent(Class<?> type) {
		checkOpen();
		if (type != null) {
			ObjectCodec.noteClass(type);
		}
		List<Object[]> out = new ArrayList<Object[]>();
		int groups = 0;
		for (Map.Entry<String, LinkedHashMap<Long, Rec>> e : byClass.entrySet()) {
			Class<?> c = classOf(e.getKey());
			if (c == null) {
				// class not loadable (yet); a later query may find it
				continue;
			}
			if (type != null && !type.isAssignableFrom(c)) {
				continue;
			}
			groups++;
			for (Rec r : e.getValue().values()) {
				Object o = materialize(r);
				if (o != null) {
					out.add(new Object[] { Long.valueOf(r.id), o });
				}
			}
		}
		if (groups > 1) {
			Collections.sort(out, new Comparator<Object[]>() {
				public int compare(Object[] a, Object[] b) {
					return ((Long) a[0]).compareTo((Long) b[0]);
				}
			});
		}
		return out;
	}

	/** Applies one client's transaction: writes it to the file, then to memory. */
	synchronized void commit(Map<Long, Object> stores, Collection<Long> deletes) {
		checkOpen();
		if (stores.isEmpty() && deletes.isEmpty()) {
			return;
		}
		List<Object[]> entries = new ArrayList<Object[]>();
		for (Long id : deletes) {
			if (byId.containsKey(id)) {
				entries.add(new Object[] { Byte.valueOf(OP_DELETE), id });
			}
		}
		for (Map.Entry<Long, Object> e : stores.entrySet()) {
			Object o = e.getValue();
			ObjectCodec.noteClass(o.getClass());
			byte[] data;
			try {
				// The whole graph reachable from o is serialized into this one record, so a
				// referenced object that was never stored itself gets no id and no record, and a
				// query on its class does not find it, unlike db4o, which stores each referenced
				// object as its own object.
				data = ObjectCodec.encode(o);
			} catch (IOException ex) {
				throw new Db4oException("cannot store " + o.getClass().getName() + ": " + ex.getMessage(), ex);
			}
			entries.add(new Object[] { Byte.valueOf(OP_STORE), e.getKey(), o.getClass().getName(), data });
		}
		try {
			appendBlock(file, block(entries));
			if (config.flushFileBuffers) {
				file.getChannel().force(false);
			}
		} catch (IOException ex) {
			throw new Db4oException(path + ": " + ex.getMessage(), ex);
		}
		for (Long id : deletes) {
			removeRecord(id.longValue());
		}
		for (Map.Entry<Long, Object> e : stores.entrySet()) {
			Object o = e.getValue();
			Long old = ids.get(o);
			if (old != null && !old.equals(e.getKey())) {
				removeRecord(old.longValue());
			}
			putRecord(new Rec(e.getKey().longValue(), o.getClass().getName(), null, o));
		}
	}

	synchronized boolean isClosed() {
		return closed;
	}

	synchronized void close() {
		if (closed) {
			return;
		}
		closed = true;
		release();
	}

	private void release() {
		try {
			if (lock != null) {
				lock.release();
			}
		} catch (IOException e) {
			// closing anyway
		}
		try {
			if (file != null) {
				file.close();
			}
		} catch (IOException e) {
			// closed anyway
		}
		synchronized (OPEN_PATHS) {
			OPEN_PATHS.remove(lockKey);
		}
	}

	/** Moves orig to backup and writes the live records of backup into a new orig file. */
	public static void defragment(File orig, File backup) throws IOException {
		String key = orig.getCanonicalPath();
		synchronized (OPEN_PATHS) {
			if (OPEN_PATHS.contains(key)) {
				throw new DatabaseFileLockedException(orig.getPath());
			}
			OPEN_PATHS.add(key);
		}
		try {
			if (!orig.renameTo(backup)) {
				copy(orig, backup);
				if (!orig.delete()) {
					throw new IOException("cannot replace " + orig);
				}
			}
			final LinkedHashMap<Long, Object[]> live = new LinkedHashMap<Long, Object[]>();
			RandomAccessFile in = new RandomAccessFile(backup, "r");
			try {
				replay(in, new Replayer() {
					public void stored(long id, String className, byte[] bytes) {
						live.remove(id);
						live.put(id, new Object[] { Byte.valueOf(OP_STORE), Long.valueOf(id), className, bytes });
					}

					public void deleted(long id) {
						live.remove(id);
					}
				});
			} finally {
				in.close();
			}
			RandomAccessFile out = new RandomAccessFile(orig, "rw");
			try {
				out.setLength(0);
				writeHeader(out);
				if (!live.isEmpty()) {
					appendBlock(out, block(new ArrayList<Object[]>(live.values())));
				}
				out.getChannel().force(true);
			} finally {
				out.close();
			}
		} finally {
			synchronized (OPEN_PATHS) {
				OPEN_PATHS.remove(key);
			}
		}
	}

	private static void copy(File from, File to) throws IOException {
		java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}
}
