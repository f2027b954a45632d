// Stand-in for the Octoshape streaming client (see README).
package octoshape.osa2.listeners;

public interface OctoshapeSystemListener {
	void onConnect(String authId);
}
