/* Stand-in for the Pangle (穿山甲) ad SDK (not served): an ad request (code id and size). */
package com.bykv.vk.openvk;

/** One ad request: the code id and the express size asked for. */
public final class VfSlot {

    String codeId;
    float expressWidth;
    float expressHeight;

    private VfSlot() {
    }

    public static class Builder {
        private final VfSlot slot = new VfSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        /**
         * The builder setters for deep link, ad count, image size and orientation drop their
         * values in this stub, unlike the SDK's builder, which keeps them on the slot.
         */
        public VfSlot build() {
            return slot;
        }
    }
}
