/*
 * Lists the suffixes used for cache file names; toString returns the suffix itself, such as
 * ".json".
 */
package network;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");
    
    public final String extension;

    private FileExtension(String str) {
        this.extension = str;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
