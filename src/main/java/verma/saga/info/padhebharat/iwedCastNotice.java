/*
 * A notice-like row; the transport screen fills it with the student's transport: name (title),
 * number (description), pickup time, vehicle number (file), messages and address.
 */
package verma.saga.info.padhebharat;

/**
 * Plain mutable holder with only the implicit no-argument constructor, so a new instance has every
 * field null and is filled one setter at a time; no value is checked or converted on the way in.
 */
public class iwedCastNotice {
    /**
     * All nine values are kept as text, so a pickup time such as "07:30" is stored and returned
     * exactly as given, with no parsing or format check.
     */
    private String address, cdiaryId, description, file, msgSend, msgSendDrop, time, title, todayT;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCdiaryId(String cdiaryId) {
        this.cdiaryId = cdiaryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored text unchanged, or null if setFile was never called.
     */
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setMsgSend(String msgSend) {
        this.msgSend = msgSend;
    }

    public void setMsgSendDrop(String msgSendDrop) {
        this.msgSendDrop = msgSendDrop;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns null if setTitle was never called, so a caller that shows it must handle that case.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodayT(String todayT) {
        this.todayT = todayT;
    }
}
