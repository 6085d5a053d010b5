/*
 * One advertisement image URL.
 */
package verma.saga.info.padhebharat;

/**
 * Holds one image URL, null until setImage runs; CustomListAdapterAdver passes it to a
 * NetworkImageView.
 */
public class iwedCastAdver {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
