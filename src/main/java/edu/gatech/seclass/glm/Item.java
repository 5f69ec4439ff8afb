package edu.gatech.seclass.glm;

/**
 * One row of T_LIST_ITEMS as the list screen shows it. checked holds the stored text, "Yes" or
 * "No".
 */
public class Item {

    private final String name;
    private final String quantity;
    private final String checked;
    private final int id;

    public Item(String name, String quantity, String checked, int id) {
        this.name = name;
        this.quantity = quantity;
        this.checked = checked;
        this.id = id;
    }

    public String getname() {
        return name;
    }

    public String getquantity() {
        return quantity;
    }

    public String getchecked() {
        return checked;
    }

    public int getid() {
        return id;
    }
}
