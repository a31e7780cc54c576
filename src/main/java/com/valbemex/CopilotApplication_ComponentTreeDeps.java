package com.valbemex;

/**
 * A class that represents the dependencies that need to be provided to this component tree.
 */
public final class CopilotApplication_ComponentTreeDeps {
}
