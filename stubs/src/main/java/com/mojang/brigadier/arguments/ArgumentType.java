// Stand-in for Brigadier's ArgumentType: parses one token of a command.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.*;

public interface ArgumentType<T> {
    T parse(String token) throws CommandSyntaxException;
}
