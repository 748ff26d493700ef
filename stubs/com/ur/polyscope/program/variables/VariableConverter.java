// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.variables;

import com.ur.urcap.api.domain.variable.Variable;

import java.util.Objects;

/**
 * Turns program variables into plug-in API variables and back.
 */
public class VariableConverter {
    public Variable toURCapVariable(ProgramVariable variable) {
        return variable == null ? null : new WrappedVariable(variable);
    }

    public ProgramVariable toProgramVariable(Variable variable) {
        return ((WrappedVariable) variable).variable;
    }

    private static class WrappedVariable implements Variable {
        private final ProgramVariable variable;

        WrappedVariable(ProgramVariable variable) {
            this.variable = variable;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof WrappedVariable && Objects.equals(variable, ((WrappedVariable) other).variable);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(variable);
        }
    }
}
