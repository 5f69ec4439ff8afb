/*
 * Holds the SQL text that builds the grocery schema, assembling each statement from the table and
 * column names in TableUtils; Initializer runs these when the database is first created. IF NOT
 * EXISTS lets a repeated run leave existing tables untouched.
 */
package edu.gatech.seclass.glm.database.utils;

public class Queries {

    // Queries for schema creation
    public static String CREATE_USERS_TABLE = "CREATE TABLE IF NOT EXISTS " + TableUtils.T_USERS + "(" +
            TableUtils.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            TableUtils.USERNAME + " TEXT" +
            ");";

    /**
     * Expands to "CREATE TABLE IF NOT EXISTS T_LISTS(ID INTEGER PRIMARY KEY AUTOINCREMENT,
     * LIST_NAME TEXT, USER_ID INTEGER);".
     */
    public static String CREATE_LISTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TableUtils.T_LISTS + "(" +
            TableUtils.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            TableUtils.LIST_NAME + " TEXT, " +
            TableUtils.USER_ID + " INTEGER" +
            ");";

    public static String CREATE_ITEMS_TABLE= "CREATE TABLE IF NOT EXISTS " + TableUtils.T_ITEMS + "(" +
            TableUtils.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            TableUtils.ITEM_NAME + " TEXT," +
            TableUtils.ITEM_TYPE + " INTEGER" +
            ");";

    public static String CREATE_ITEM_TYPES_TABLE= "CREATE TABLE IF NOT EXISTS " + TableUtils.T_ITEM_TYPES + "(" +
            TableUtils.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            TableUtils.ITEM_TYPE_NAME + " TEXT" +
            ");";

    /**
     * Rows here refer to a list, an item and its type by name text rather than by ID, and the
     * checked flag and quantity are also stored as text.
     */
    public static String CREATE_LIST_ITEMS_TABLE= "CREATE TABLE IF NOT EXISTS " + TableUtils.T_LIST_ITEMS + "(" +
            TableUtils.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            TableUtils.G_LIST_NAME + " TEXT, " +
            TableUtils.G_ITEM_NAME + " TEXT," +
            TableUtils.IS_CHECKED + " TEXT," +
            TableUtils.QUANTITY + " TEXT," +
            TableUtils.G_ITEM_TYPE + " TEXT" +
            ");";

}
