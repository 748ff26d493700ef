/*
 * Checks ClassManagerImpl's getCallingClass against hand-made stacks. StackManager replaces the
 * security manager's class context with a stack it builds, topped by its own class, and each test
 * compares the class that is chosen.
 */
package com.ur.polyscope.urcaps.internal;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The calling class is the first class past the first filtered frame that differs from the
 * given class.
 */
public class ClassManagerImplTest {

    private static class Filter {
    }

    private static class Caller {
    }

    private static class Plugin {
    }

    private static class StackManager extends ClassManagerImpl {
        private Class<?>[] stack;

        /**
         * Frames follow StackManager at index 0, standing for the manager's own frame; frames
         * Caller, Filter, Caller give the stack StackManager, Caller, Filter, Caller.
         */
        Class<?> callingClass(Class<?> thisClass, Class<?>... frames) {
            stack = new Class<?>[frames.length + 1];
            stack[0] = StackManager.class;
            System.arraycopy(frames, 0, stack, 1, frames.length);
            return getCallingClass(thisClass);
        }

        @Override
        Class<?>[] getClassContextFromSecurityManager() {
            return stack;
        }
    }

    @Test
    public void callingClassIsTheFirstPastTheFilterThatIsNotTheGivenClass() {
        StackManager manager = new StackManager();
        manager.addFilterClass(Filter.class);
        assertSame(Plugin.class, manager.callingClass(Caller.class, Caller.class, Filter.class, Caller.class, Plugin.class, Caller.class));
        assertSame(Caller.class, manager.callingClass(Plugin.class, Plugin.class, Filter.class, Caller.class));
    }

    @Test
    public void edgeCasesOfTheStack() {
        StackManager manager = new StackManager();
        manager.addFilterClass(Filter.class);
        // With no frames, only StackManager is on the stack and it is returned; with the filter
        // last, the filter class itself comes back.
        assertSame(StackManager.class, manager.callingClass(Caller.class));
        assertSame(Filter.class, manager.callingClass(Caller.class, Caller.class, Filter.class));
        // Past the filter only the given class remains, and Caller is returned.
        assertSame(Caller.class, manager.callingClass(Caller.class, Plugin.class, Filter.class, Caller.class, Caller.class));
        // With no filter frame on the stack, Plugin is returned.
        assertSame(Plugin.class, manager.callingClass(Caller.class, Caller.class, Plugin.class));
    }
}
