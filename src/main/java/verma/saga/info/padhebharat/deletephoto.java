/*
 * Opened by GalleryListShowDelete with an album's id (gid) to delete its photos; shows what it
 * is handed.
 */
package verma.saga.info.padhebharat;

public class deletephoto extends ExtrasActivity {
}
