/*
 * Value holder for a link's source URL, a web URL and an ordered list of app targets, each naming
 * a package, class, URL and app name.
 */
package bolts;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class AppLink {
	private Uri sourceUrl;
	private Uri webUrl;
	private List<Target> targets;

	public AppLink(Uri sourceUrl, List<Target> targets, Uri webUrl) {
		this.sourceUrl = sourceUrl;
		// A null target list becomes an empty list, so getTargets never returns null.
		this.targets = targets != null ? targets : Collections.<Target>emptyList();
		this.webUrl = webUrl;
	}

	public Uri getWebUrl() {
		return webUrl;
	}

	public Uri getSourceUrl() {
		return sourceUrl;
	}

	public List<Target> getTargets() {
		// Returns a read-only view of the stored list; later changes to the list given to the
		// constructor still show through it.
		return Collections.unmodifiableList(targets);
	}

	public static class Target {
		private final String appName;
		private final String className;
		private final String packageName;
		private final Uri url;

		public Target(String packageName, String className, Uri url, String appName) {
			this.packageName = packageName;
			this.className = className;
			this.url = url;
			this.appName = appName;
		}

		public String getPackageName() {
			return packageName;
		}

		public String getClassName() {
			return className;
		}

		public Uri getUrl() {
			return url;
		}

		public String getAppName() {
			return appName;
		}
	}
}
