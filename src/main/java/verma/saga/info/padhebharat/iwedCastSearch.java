/*
 * One school found by the school search: its location (name and place) and its page URL.
 */
package verma.saga.info.padhebharat;

public class iwedCastSearch {
    private String anotherUrl, location;

    public String getAnotherUrl() {
        return anotherUrl;
    }

    public void setAnotherUrl(String anotherUrl) {
        this.anotherUrl = anotherUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
