// Stands in for an internal, name-shortened class of Firebase In-App Messaging (a task target).
package g4;

public class i_2 {
}
