package models;

/**
 * A phone contact or a recent call: the id is the contacts provider's contact id, empty for a
 * number typed on the keypad.
 */
public class Contact {

    private String id = "";
    private String name;
    private String number;

    public Contact() {
    }

    public Contact(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
