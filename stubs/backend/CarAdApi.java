// Stands in for the app's backend server: (the lead's skeleton; the domain helper fills it).
package backend;

class CarAdApi {
    static void register(Backend b) {
    }
}
