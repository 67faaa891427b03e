/*
 * Wraps one named SharedPreferences file opened in private mode, reading values directly and
 * batching writes in one lazily created editor. Setters and remove add to the pending editor.
 * commit() or any *AndCommit method commits it synchronously and drops it, so the next write
 * starts a new one. String arrays are stored as a comma-joined string behind a fixed prefix. After
 * register(), change notifications are forwarded to the added ChangeListeners until unregister().
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreferenceStore
		implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * A prefix that marks a stored string as an encoded array.
	 */
	private static final String ARRAY_TAG = "WCS-ARRAY-TAG:";

	/**
	 * Notified in reverse order of addition.
	 */
	private final List<ChangeListener> listeners
			= new ArrayList<>();

	public interface ChangeListener {
		void onPreferencesChanged(SharedPreferences sharedPreferences,
								  String key);
	}

	/**
	 * Null while no writes are pending. All setters share it, so an *AndCommit call also commits
	 * writes left pending by plain setters.
	 */
	private SharedPreferences.Editor editor;

	private SharedPreferences prefs;

	private PreferenceStore(Context context, String mapTag) {
	    this.prefs = context.getSharedPreferences(mapTag, Context.MODE_PRIVATE);
    }
	
	/**
	 * For example, {"a","b"} becomes "a,b"; an element that contains a comma will come back as
	 * separate elements when read.
	 */
	private String joinValues(String[] arrayValues){
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < arrayValues.length; i++){
			buffer.append(arrayValues[i]);
			if(i + 1 < arrayValues.length){
				buffer.append(",");
			}
		}
		return buffer.toString();
	}

    /**
     * Creates a new instance on each call; nothing is cached.
     */
    public synchronized static PreferenceStore getDefault(Context context) {
        return new PreferenceStore(context, "wcs-default");
    }

	public synchronized static PreferenceStore open(Context context, String prefFileName) {
		return new PreferenceStore(context,  prefFileName);
	}


	public long getLong(String name, long defaultValue){
		return prefs.getLong(name, defaultValue);
	}

	public String getString(String name, String defaultValue){
		return prefs.getString(name, defaultValue);
	}

	public void remove(String name){
		if (null == editor) {
			editor = prefs.edit();
		}
		editor.remove(name);
	}

	public Map<String, ?> getAll() {
		return prefs.getAll();
	}

	/**
	 * Commits every pending change, not only this removal.
	 */
	public void removeAndCommit(String name){
		remove(name);
		editor.commit();
		editor = null;
	}

	public void unregister(){
		prefs.unregisterOnSharedPreferenceChangeListener(this);
	}

	public boolean getBoolean(String name, boolean defaultValue){
		return prefs.getBoolean(name, defaultValue);
	}

	public void setIntAndCommit(String name, int value) {
		setInt(name, value);
		editor.commit();
		editor = null;
	}

	public void setLong(String name, long value) {
		if (null == editor) {
			editor = prefs.edit();
		}
		editor.putLong(name, value);
	}

	public void addListener(ChangeListener listener){
		if (null != listener){
			this.listeners.add(listener);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if(null != this.listeners){
			int i = this.listeners.size() -1;
			while (i >= 0){
				this.listeners.get(i).onPreferencesChanged(prefs, key);
				i--;
			}
		}
	}

	public void setLongAndCommit(String name, long value) {
		setLong(name, value);
		editor.commit();
		editor = null;
	}

	public void setString(String name, String value) {
		if (null == editor) {
			editor = prefs.edit();
		}
		editor.putString(name, value);
	}

	public void setStringAndCommit(String name, String value) {
		setString(name, value);
		editor.commit();
		editor = null;
	}

	public void setBoolean(String name, boolean value) {
		if (null == editor) {
			editor = prefs.edit();
		}
		editor.putBoolean(name, value);
	}

	/**
	 * Commits immediately, together with any writes already pending.
	 */
	public void setStringArray(String name, String[] arrayValues){
		String tag = ARRAY_TAG + joinValues(arrayValues);
		setStringAndCommit(name, tag);
	}

	public int getInt(String name, int defaultValue) {
		return prefs.getInt(name, defaultValue);
	}

	/**
	 * For example, a stored "WCS-ARRAY-TAG:a,b" yields {"a","b"}, while a stored empty array (the
	 * prefix alone) yields defaultValues.
	 */
	public String[] getStringArray(String name, String[] defaultValues){
		String defaultValue = getString(name, "");
		String[] values = defaultValues;
		// Splits only when the tag is present and text follows it. Otherwise
		// defaultValues is returned.
		if(!TextUtils.isEmpty(defaultValue) && defaultValue.startsWith(ARRAY_TAG)){
			if (defaultValue.length() > ARRAY_TAG.length()){
				values = defaultValue.substring(ARRAY_TAG.length()).split(",");
			}
		}
		return values;
	}

	public void setBooleanAndCommit(String name, boolean value) {
		setBoolean(name, value);
		editor.commit();
		editor = null;
	}

	public void register(){
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Does nothing when no write is pending.
	 */
	public void commit(){
		if (null != editor){
			editor.commit();
			editor = null;
		}
	}

	public void setInt(String name, int value) {
		if (null == editor) {
			editor = prefs.edit();
		}
		editor.putInt(name, value);
	}
}
