package elvibex.model;

/**
 * JSON Structure of an empty object
 */
public class Empty {
}
