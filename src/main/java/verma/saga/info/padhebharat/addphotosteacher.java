/*
 * Opened by GalleryListShowTeacher with an album's id (gid) to add photos; shows what it is
 * handed.
 */
package verma.saga.info.padhebharat;

public class addphotosteacher extends ExtrasActivity {
}
