// Stand-in for the Octoshape streaming client (see README).
package octoshape.osa2.listeners;

import octoshape.osa2.Problem;

public interface ProblemListener {
	void gotProblem(Problem problem);
}
