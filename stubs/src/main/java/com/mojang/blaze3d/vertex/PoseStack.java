// Stand-in for Mojang's PoseStack: the transform stack a model transform applies to.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
