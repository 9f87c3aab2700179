/*
 * Keeps HTTP cookies in memory, keyed by an http URI built from each cookie's domain and path, and
 * saves only the unexpired, persistent cookies named "i00" to a ".cookie.ser" file through Java
 * serialization. The constructor sets up the file, brings in cookies from a file in the legacy
 * directory, and then reloads the store from its own file. Lookups first prune expired cookies,
 * then match stored keys against the request's host and path. Every change to the map happens
 * while holding a lock on the map itself. Each change that touches an "i00" cookie rewrites the
 * whole file. A pair of helper methods copies "i00" cookies between this store and the store of
 * the process-wide CookieHandler.
 */
package de.spring.util.android;

import android.util.Log;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class PersistentCookieStore implements CookieStore {

    /**
     * When set, the detailed messages are assembled; nothing else in the code reads this flag.
     */
    public static boolean debug;

    /**
     * ".cookie.ser" inside the base directory; writeCookies truncates and rewrites it, and
     * readCookies replaces the map with its contents.
     */
    public File cookieFile;

    /**
     * Directory searched by migrateOldCookies for an older ".cookie.ser"; it must be set before
     * that method runs.
     */
    public File legacyDir;

    public Map<URI, Set<StoredCookie>> cookies = new HashMap<URI, Set<StoredCookie>>();

    /**
     * Host prefix that addCookiesForDomain places in front of each cookie's parent domain; it must
     * be assigned before that call.
     */
    public String domain;

    /**
     * Order matters: domain and legacyDir must be set before migration. readCookies runs last and
     * clears the map, so a migrated cookie outlasts construction only if add already wrote it to
     * the file, which means it must be named "i00", persistent and unexpired.
     */
    public PersistentCookieStore(File cookieBase, File oldCookieDir, String domain) throws IOException {
        if (debug) {
            StringBuilder sb = new StringBuilder();
            sb.append("creating new cookie store ").append(this.hashCode());
        }
        String dir = cookieBase.getAbsolutePath();
        cookieBase.mkdirs();
        cookieFile = new File(dir + File.separator + ".cookie.ser");
        // A new file gets a stream header written into it (the map is still empty at this point),
        // so readCookies can open it as an ObjectInputStream without an error.
        if (!cookieFile.exists()) {
            if (debug) {
                StringBuilder sb = new StringBuilder();
                sb.append("cookieFile does not exists -> creating new one! ").append(cookieBase.getAbsolutePath()).append(File.separator)
                        .append(".cookie.ser) ").append(this.hashCode());
            }
            cookieFile.createNewFile();
            writeCookies();
        }
        this.domain = domain;
        this.legacyDir = oldCookieDir;
        addCookiesForDomain(migrateOldCookies());

        readCookies();
    }

    /**
     * @return An http URI with the host of the given URI and the root path. If
     *         uri is null then null will be returned; if that URI cannot be
     *         built, the given uri is returned unchanged.
     */
    public static URI toHostUri(URI uri) {
        if (uri == null)
            return null;
        // If building the URI fails, the original URI is returned unchanged.
        URI ret = uri;
        try {
            ret = new URI("http", uri.getHost(), "/", null, null);
        } catch (URISyntaxException e1) {
        }
        return ret;
    }

    // builds the key URI from the cookie's domain and path, falling back to the host of the given URI
    public static URI getCookieUri(URI orig, HttpCookie cookie) {
        // Both null checks return null, so every caller gets either a key or null and no exception
        // from these arguments.
        if (orig == null)
            return null;
        if (cookie == null)
            return null;
        URI ret = toHostUri(orig);
        if (cookie.getDomain() != null) {
            String domain = cookie.getDomain();
            if (domain.charAt(0) == '.')
                domain = domain.substring(1);
            String path = cookie.getPath();
            if (path == null || path.isEmpty())
                path = "/";
            try {
                ret = new URI("http", domain, path, null, null);
            } catch (URISyntaxException e) {
                // If the domain or path cannot form a URI, the host-only form of the original URI
                // is used instead.
                ret = toHostUri(orig);
            }
        }
        return ret;
    }

    /**
     * Copies the "i00" cookies that the default handler's store has for base into this store; the
     * other cookies are ignored.
     */
    public void addDefaultCookies(URI base) {
        if (base == null)
            return;
        if (debug) {
            StringBuilder sb = new StringBuilder();
            sb.append("addDefaultCookies - URI: ").append(base);
        }
        CookieStore defaultStore = getDefaultCookieStore();
        if (defaultStore == null)
            return;
        // equals keeps identity comparison. This check catches the case where
        // getDefaultCookieStore has just installed this store as the default.
        if (defaultStore.equals(this)) // we are the default cookie store, no
                                       // point in cloning
            return;
        List<HttpCookie> springCookies = defaultStore.get(base);
        if (springCookies != null) { // merge the default store's cookies into this store
            for (HttpCookie cookie : springCookies) {
                if (cookie.getName().compareTo("i00") == 0)
                    add(base, cookie);
            }
        }
    }

    @Override
    public void add(URI orig, HttpCookie cookie) {
        // Unlike get and remove, a null argument throws a NullPointerException here instead of
        // returning quietly.
        Objects.requireNonNull(cookie, "add - Given Cookie is null!");
        Objects.requireNonNull(orig, "add - Given URI is null!");
        // Expired cookies are dropped without being stored. A max-age of zero therefore never
        // removes an existing entry here.
        if (cookie.hasExpired()) {
            if (debug) {
                StringBuilder sb = new StringBuilder();
                sb.append("add - Cookie expired URI: ").append(orig.toString()).append(" name ").append(cookie.getName()).append(" value ")
                        .append(cookie.getValue()).append(" domain ").append(cookie.getDomain()).append(" path ").append(cookie.getPath())
                        .append(" maxage ").append(cookie.getMaxAge());
            }
            return;
        }
        // The key comes from the cookie's own domain and path whenever it has a domain, so the URI
        // passed in matters only for cookies without a domain.
        URI uri = getCookieUri(orig, cookie);
        synchronized (cookies) {
            if (!cookies.containsKey(uri)) // if uri does not exists -> add
                                           // uri
                cookies.put(uri, new HashSet<StoredCookie>());
            Set<StoredCookie> domainCookies = cookies.get(uri);
            // An entry equal under HttpCookie.equals is removed first, so the new value and expiry
            // replace the old ones and the set never holds two equal cookies.
            for (Iterator<StoredCookie> it = domainCookies.iterator(); it.hasNext();) {
                StoredCookie c = it.next();
                if (c.getCookie().equals(cookie)) { // when an equal cookie exists ->
                                                    // remove
                    it.remove();
                    break;
                }
            }
            StoredCookie newCookie = new StoredCookie(uri, cookie);
            if (debug) {
                StringBuilder sb = new StringBuilder();
                sb.append("add - adding cookie for URI: ").append(uri.toString()).append(" name ").append(newCookie.getCookie().getName()).append(" value ")
                        .append(newCookie.getCookie().getValue()).append(" domain ").append(newCookie.getCookie().getDomain()).append(" path ")
                        .append(newCookie.getCookie().getPath()).append(" expire date ").append(newCookie.getExpireDate());
            }
            cookies.get(uri).add(newCookie);
        }

        // Only the "i00" cookie triggers a full file rewrite, because writeCookies persists
        // nothing else.
        if (cookie.getName().compareTo("i00") == 0) // we only need i00 cookie
                                                    // and don't want to save
                                                    // others
            writeCookies();
    }

    /**
     * The opposite direction to addDefaultCookies: pushes this store's matching "i00" cookies into
     * the default handler's store.
     */
    public void addSpringCookies(URI base) {
        if (base == null)
            return;
        if (debug) {
            StringBuilder sb = new StringBuilder();
            sb.append("addSpringCookies - URI: ").append(base);
        }
        CookieStore defaultStore = getDefaultCookieStore();
        if (defaultStore == null)
            return;
        if (defaultStore.equals(this)) // we are the default cookie store, no
                                       // point in cloning
            return;
        // get prunes expired cookies first, so only live cookies are copied across.
        List<HttpCookie> ourCookies = get(base);
        if (ourCookies != null) { // merge all our cookies into default store
            for (HttpCookie cookie : ourCookies) {
                if (cookie.getName().compareTo("i00") == 0) {
                    if (debug) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("addSpringCookies - adding cookie for URI: ").append(base).append(" name ").append(cookie.getName())
                                .append(" value ").append(cookie.getValue()).append(" domain ").append(cookie.getDomain()).append(" path ")
                                .append(cookie.getPath()).append(" maxage ").append(cookie.getMaxAge());
                    }
                    defaultStore.add(base, cookie);
                }
            }
        }
    }

    public final boolean domainMatches(String domain, String host) {
        return host.equals(domain) || (host.endsWith("." + domain));
    }

    /**
     * The stored path matches an equal path, or a prefix of the checked path when it ends in '/'
     * or when the next character of the checked path is '/'. For example, "/a" matches "/a/b" but
     * not "/ab".
     */
    public final boolean pathMatches(String path, String pathToCheck) {
        return (pathToCheck.equals(path)) || (pathToCheck.startsWith(path) && path.charAt(path.length() - 1) == '/')
                || (pathToCheck.startsWith(path) && pathToCheck.substring(path.length()).charAt(0) == '/');
    }

    /**
     * little method to ensure expired cookies are removed
     */
    public void clearExpired() {
        // Records whether a persisted cookie went away, so the file is rewritten only when its
        // contents would change.
        boolean removedSpringCookie = false;
        synchronized (cookies) {
            Iterator<URI> it = cookies.keySet().iterator();
            for (URI uri; it.hasNext();) {
                uri = it.next();
                Iterator<StoredCookie> cookieIt = cookies.get(uri).iterator();
                for (StoredCookie cookie; cookieIt.hasNext();) {
                    cookie = cookieIt.next();
                    if (debug) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("clearExpired - checking cookie for URI: ").append(uri.toString()).append(" name ").append(cookie.getCookie().getName())
                                .append(" value ").append(cookie.getCookie().getValue()).append(" domain ").append(cookie.getCookie().getDomain()).append(" path ")
                                .append(cookie.getCookie().getPath()).append(" expire date ").append(cookie.getExpireDate());
                    }
                    if (cookie.isExpired()) {
                        if (debug) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("clearExpired - removing expired cookie for URI: ").append(uri.toString()).append(" name ")
                                    .append(cookie.getCookie().getName()).append(" value ").append(cookie.getCookie().getValue()).append(" domain ")
                                    .append(cookie.getCookie().getDomain()).append(" path ").append(cookie.getCookie().getPath()).append(" expire date ")
                                    .append(cookie.getExpireDate());
                        }
                        // Removing through the iterator is what lets entries be deleted while the
                        // set is being walked.
                        cookieIt.remove();
                        if (cookie.getCookie().getName().compareTo("i00") == 0)
                            removedSpringCookie = true;
                    }
                }
            }
        }
        if (removedSpringCookie)
            writeCookies();
    }

    /**
     * Keeps Object's identity comparison, which the equals(this) checks against the default store
     * rely on.
     */
    @Override
    public boolean equals(Object other) {
        return super.equals(other);
    }

    /**
     * Returns "" when uri is null or no matching "i00" cookie exists. When several matching keys
     * hold one, the last one met in HashMap order wins.
     */
    public String getSpringCookieValue(URI uri) {
        String result = "";
        if (uri == null)
            return result;
        // Pruning before the lookup keeps an expired value from being returned; it may also
        // rewrite the file.
        clearExpired();
        synchronized (cookies) {
            Iterator<URI> it = cookies.keySet().iterator();
            for (URI currentUri; it.hasNext();) {
                currentUri = it.next();
                if (domainMatches(currentUri.getHost(), uri.getHost()) && pathMatches(currentUri.getPath(), uri.getPath())) {
                    Iterator<StoredCookie> cookieIt = cookies.get(currentUri).iterator();
                    for (StoredCookie cookie; cookieIt.hasNext();) {
                        cookie = cookieIt.next();
                        if (cookie.getCookie().getName().equals("i00"))
                            result = cookie.getCookie().getValue();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Saves the current state when the collector finalizes the store.
     */
    @Override
    public void finalize() {
        writeCookies();
    }

    public final CookieStore getDefaultCookieStore() {
        CookieStore defaultStore = null;
        try {
            // With no handler installed, this store is installed as the default behind an
            // accept-all CookieManager and is returned, so callers see themselves and skip
            // copying.
            if (CookieHandler.getDefault() == null) { // if no default cookie
                                                      // store exists ->
                                                      // instanciate one
                CookieHandler.setDefault(new CookieManager(this, CookiePolicy.ACCEPT_ALL));
                return this;
            } else if (CookieHandler.getDefault() instanceof CookieManager) { // use
                                                                              // the
                                                                              // default
                                                                              // manager's
                                                                              // store
                CookieManager cm = ((CookieManager) CookieHandler.getDefault());
                // Side effect: an existing CookieManager has its policy switched to ACCEPT_ALL
                // before its store is returned.
                cm.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                return cm.getCookieStore();
            } else {
                // Any other kind of handler leads to a null return, as does a SecurityException.
                StringBuilder sb = new StringBuilder();
                sb.append("getDefaultCookieStore - Default Cookie Handler is not an instance of CookieManager: ")
                        .append(CookieHandler.getDefault().getClass().getName());
            }
        } catch (SecurityException e) {
            // swallow exceptions
        }
        return defaultStore;
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        // A null uri yields an empty list, never null.
        List<HttpCookie> result = new ArrayList<HttpCookie>();
        if (uri == null)
            return result;
        // Expired cookies are removed before matching, so they are never returned.
        clearExpired();
        synchronized (cookies) {
            if (debug) {
                StringBuilder sb = new StringBuilder();
                sb.append("get - searching for cookies for URI: ").append(uri.toString());
            }
            Iterator<URI> it = cookies.keySet().iterator();
            for (URI currentUri; it.hasNext();) {
                currentUri = it.next();
                if (domainMatches(currentUri.getHost(), uri.getHost()) && pathMatches(currentUri.getPath(), uri.getPath())) {
                    Iterator<StoredCookie> cookieIt = cookies.get(currentUri).iterator();
                    for (StoredCookie cookie; cookieIt.hasNext();) {
                        cookie = cookieIt.next();
                        if (debug) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("get - found cookie for URI: ").append(uri.toString()).append(" name ").append(cookie.getCookie().getName())
                                    .append(" value ").append(cookie.getCookie().getValue()).append(" domain ").append(cookie.getCookie().getDomain())
                                    .append(" path ").append(cookie.getCookie().getPath()).append(" expire date ").append(cookie.getExpireDate());
                        }
                        // The list holds the store's own HttpCookie objects, not copies made here.
                        result.add(cookie.getCookie());
                    }
                }
            }
            return result;
        }
    }

    @Override
    public List<HttpCookie> getCookies() {
        // Gathers every unexpired cookie across all keys, after pruning.
        List<HttpCookie> result = new ArrayList<HttpCookie>();
        clearExpired();
        synchronized (cookies) {
            for (Iterator<Set<StoredCookie>> it = cookies.values().iterator(); it.hasNext();) {
                // The local iterator named cookies hides the field inside this loop.
                for (Iterator<StoredCookie> cookies = it.next().iterator(); cookies.hasNext();) {
                    result.add(cookies.next().getCookie());
                }
            }
            return result;
        }

    }

    @Override
    public List<URI> getURIs() {
        List<URI> result = new ArrayList<URI>();
        // Unlike get, this does not prune, so keys that have only empty or expired sets can still
        // appear.
        synchronized (cookies) {
            result.addAll(cookies.keySet());
        }
        return result;
    }

    // registers each cookie for both the ssl- and the plain host of the configured domain
    public final boolean addCookiesForDomain(List<HttpCookie> cl) {

        if (cl == null || cl.size() == 0)
            return false;
        for (Iterator<HttpCookie> it = cl.iterator(); it.hasNext();) {
            HttpCookie hc = it.next();
            try {
                int pos = hc.getDomain().indexOf(".");
                add(new URI("http://ssl-" + domain + hc.getDomain().substring(pos)), hc);
                add(new URI("http://" + domain + hc.getDomain().substring(pos)), hc);

            } catch (URISyntaxException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the in-memory map with the file's contents. A missing file leaves the map
     * untouched.
     */
    public void readCookies() {
        synchronized (cookies) {
            if (cookieFile.exists()) {
                cookies.clear();
                ObjectInputStream ois = null;
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(cookieFile);
                    ois = new ObjectInputStream(fis);
                    // writeCookies never writes a null, so the loop normally stops when the
                    // EOFException below is thrown at the end of the stream.
                    for (Object newer = null; (newer = ois.readObject()) != null;) {
                        StoredCookie newerC = (StoredCookie) newer;
                        // Only unexpired "i00" cookies are loaded, which mirrors the filter
                        // writeCookies applies.
                        if (!newerC.isExpired() && newerC.getCookie().getName().compareTo("i00") == 0) {
                            URI uri = newerC.getUri();
                            // Keys saved without a path are rebuilt from the cookie, so they match
                            // the form add produces.
                            if (uri.getPath() == null || uri.getPath().isEmpty())
                                uri = getCookieUri(uri, newerC.getCookie());
                            if (debug) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("readCookies - Reading cookie URI: ").append(uri.toString()).append(" name ")
                                        .append(newerC.getCookie().getName()).append(" value ").append(newerC.getCookie().getValue()).append(" domain ")
                                        .append(newerC.getCookie().getDomain()).append(" path ").append(newerC.getCookie().getPath()).append(" expire date ")
                                        .append(newerC.getExpireDate());
                            }
                            if (!cookies.containsKey(uri))
                                cookies.put(uri, new HashSet<StoredCookie>());
                            boolean in = false;
                            for (Iterator<StoredCookie> it = cookies.get(uri).iterator(); it.hasNext();) {
                                StoredCookie currCookie = it.next();
                                // Of two equal cookies under one key, the entry with the later
                                // timestamp is kept: an older entry is swapped out, and a newer
                                // one already present blocks the incoming copy.
                                if (currCookie.getCookie().equals(newerC.getCookie())) {
                                    if (currCookie.getTimestamp() < newerC.getTimestamp())
                                        it.remove();
                                    else
                                        in = true;
                                    break;
                                }
                            }
                            if (!in)
                                cookies.get(uri).add(newerC);
                        }
                    }
                } catch (EOFException e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("readCookies - end of cookie file ").append(cookieFile).append(" reached.");
                } catch (Exception e) {
                    Log.e("PersistentCookieStore", "readCookies - Exception while reading cookies.", e);
                } finally {
                    // Closing the object stream also closes the file stream, so fis needs closing
                    // only when the wrapper was never built.
                    if (ois != null)
                        try {
                            ois.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    else if (fis != null)
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("readCookies - Cookie file ").append(cookieFile).append(" does not exist.");
            }
        }

    }

    /**
     * Returns null when no legacy file exists. Otherwise it returns the cookies it managed to
     * read, which may be none.
     */
    public final List<HttpCookie> migrateOldCookies() {
        File oldCookieFile = new File(legacyDir.getAbsolutePath() + File.separator + ".cookie.ser");

        if (!oldCookieFile.exists()) {
            if (debug) {
                StringBuilder sb = new StringBuilder();
                sb.append("Cookie Migration - No Cookie file exists (").append(legacyDir.getAbsolutePath()).append(File.separator)
                        .append(".cookie.ser)");
            }
            return null;
        }
        List<HttpCookie> migratedCookies = new ArrayList<>();
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(oldCookieFile);
            ois = new ObjectInputStream(fis);
            // Reads exactly two SerializedCookie objects. A shorter file throws EOFException
            // before the delete below, so the legacy file is kept and whatever was read is still
            // returned.
            for (int i = 0; i < 2; i++) {
                SerializedCookie newer = (SerializedCookie) ois.readObject();
                migratedCookies.add(newer.getCookie());
                if (debug) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Cookie Migration - Cookie info    Cookie Name: ").append(migratedCookies.get(migratedCookies.size() - 1).getName())
                            .append("   Cookie Value: ").append(migratedCookies.get(migratedCookies.size() - 1).getValue())
                            .append("   Cookie Path: ").append(migratedCookies.get(migratedCookies.size() - 1).getPath()).append("   Cookie Domain: ")
                            .append(migratedCookies.get(migratedCookies.size() - 1).getDomain()).append("   Cookie MaxAge: ")
                            .append(migratedCookies.get(migratedCookies.size() - 1).getMaxAge()).append("   Cookie Comment: ")
                            .append(migratedCookies.get(migratedCookies.size() - 1).getComment()).append("   Cookie Secury: ")
                            .append(migratedCookies.get(migratedCookies.size() - 1).getSecure()).append("   Cookie Version: ")
                            .append(migratedCookies.get(migratedCookies.size() - 1).getVersion()).append("   Cookie CommentURI: ")
                            .append(migratedCookies.get(migratedCookies.size() - 1).getCommentURL());
                }
            }
            // Deletes the legacy file only after both reads succeed, so migration happens once.
            oldCookieFile.delete();
        } catch (EOFException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Cookie Migration - end of old cookie file ").append(oldCookieFile).append(" reached.");
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("PersistentCookieStore", "Cookie Migration ERROR: " + e.toString());
            e.printStackTrace();
        } finally {
            if (ois != null)
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            else if (fis != null)
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        return migratedCookies;

    }

    /**
     * Truncates and rewrites the whole file under the map lock, so a concurrent add cannot change
     * the sets partway through the write.
     */
    public void writeCookies() {
        synchronized (cookies) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(cookieFile);
                @SuppressWarnings("resource")
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                for (Iterator<URI> it = cookies.keySet().iterator(); it.hasNext();) {
                    URI uri = it.next();
                    for (Iterator<StoredCookie> cookieIt = cookies.get(uri).iterator(); cookieIt.hasNext();) {
                        StoredCookie cookie = cookieIt.next();
                        // Only unexpired, persistent cookies named "i00" reach the disk. An empty
                        // store still produces a file with just a stream header.
                        if (!cookie.isExpired() && cookie.isPersistent() && cookie.getCookie().getName().compareTo("i00") == 0) {
                            if (debug) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("writeCookies - Writing cookie URI: ").append(uri).append(" name ").append(cookie.getCookie().getName())
                                        .append(" value ").append(cookie.getCookie().getValue()).append(" domain ").append(cookie.getCookie().getDomain())
                                        .append(" path ").append(cookie.getCookie().getPath()).append(" expire date ").append(cookie.getExpireDate());

                            }
                            oos.writeObject(cookie);
                        }
                    }
                }
                // Closing the object stream also closes fos; the close in the finally block covers
                // the case where an exception is thrown first.
                oos.flush();
                oos.close();
            } catch (IOException e) {
                Log.e("PersistentCookieStore", "writeCookies - Exception while writing cookies.", e);
            } finally {
                if (fos != null)
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

        }

    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        if (uri == null)
            return false;
        if (cookie == null)
            return false;
        boolean ret = false;
        // The key is computed the same way as in add, so a cookie is found whatever URI it was
        // added under, as long as its domain and path are the same.
        uri = getCookieUri(uri, cookie);
        synchronized (cookies) {
            if (cookies.containsKey(uri)) {
                Iterator<StoredCookie> cookieIt = cookies.get(uri).iterator();
                // There is no break, so every equal entry in the set is removed and the result is
                // true if any was removed.
                for (StoredCookie currCookie; cookieIt.hasNext();) {
                    currCookie = cookieIt.next();
                    if (currCookie.getCookie().equals(cookie)) {
                        if (debug) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("remove - removing cookie for URI: ").append(uri.toString()).append(" name ").append(currCookie.getCookie().getName())
                                    .append(" value ").append(currCookie.getCookie().getValue()).append(" domain ").append(currCookie.getCookie().getDomain())
                                    .append(" path ").append(currCookie.getCookie().getPath()).append(" expire date ").append(currCookie.getExpireDate());
                        }
                        cookieIt.remove();
                        ret = true;
                    }
                }
            }
        }
        // The file is rewritten only when a persisted cookie was actually removed.
        if (ret && cookie.getName().compareTo("i00") == 0)
            writeCookies();
        return ret;
    }

    @Override
    public boolean removeAll() {
        synchronized (cookies) {
            // The map is emptied under the lock before the rewrite leaves only a stream header on
            // disk. The method always reports success.
            cookies.clear();
        }
        writeCookies();
        return true;
    }
}
